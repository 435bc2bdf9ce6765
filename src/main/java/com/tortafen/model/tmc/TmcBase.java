/*
 * Empty base type that TmcEventBase extends; it declares no members.
 */
package com.tortafen.model.tmc;

public class TmcBase {
}
