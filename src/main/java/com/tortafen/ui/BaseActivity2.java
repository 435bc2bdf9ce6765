package com.tortafen.ui;

/**
 * Another name for BaseActivity; all of the behaviour is there.
 */
public class BaseActivity2 extends BaseActivity {
}
