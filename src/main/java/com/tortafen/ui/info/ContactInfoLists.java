/*
 * Two string lists; dialog listeners index items by clicked position.
 */
package com.tortafen.ui.info;

import java.util.LinkedList;

public class ContactInfoLists {
    LinkedList<String> items;
    LinkedList<String> altItems;
}
