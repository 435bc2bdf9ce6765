/*
 * Holds integer message codes in the windows.h style: standard window-message numbers, plus custom
 * codes placed at fixed offsets above WM_USER.
 */
package kr.co.evvovo.engine;

// #include <windows.h> #define
public class win_define {

	public static final int WM_KEYDOWN = 0x100;
	public static final int WM_KEYUP = 0x101;
	public static final int WM_CHAR = 0x102;
	public static final int WM_LBUTTONDOWN = 0x201;
	public static final int WM_LBUTTONUP = 0x202;
	public static final int WM_MOUSEMOVE = 0x200;

	public static final int WM_PAINT = 0x000F;
	public static final int WM_ERASEBKGND = 0x0014;
	public static final int WM_CREATE = 0x0001;
	public static final int WM_DESTROY = 0x0002;
	public static final int WM_SIZE = 0x0005;
	public static final int WM_ACTIVATE = 0x0006;

	public static final int WM_TIMER = 0x0113;

	public static final int WM_RBUTTONDOWN = 0x0204;
	public static final int WM_RBUTTONUP = 0x0205;

	public static final int WM_USER = 0x0400;

	public static final int WM_COMMAND = 0x0111;
	public static final int WM_COPTYDATA = 0x4a;

	/**
	 * Each custom code is WM_USER plus an offset, so AN_IDLE is 0x400 + 258 = 1282 (0x502).
	 * Offsets must stay distinct within this class so that no two codes compare equal.
	 */
	public static final int AN_IDLE = WM_USER + 258;

	public static final int AN_BACKKEY = WM_USER + 257;
	public static final int AN_QUIT = WM_USER + 261;

	public static final int AN_ZOOMIN = WM_USER + 259;
	public static final int AN_ZOOMOUT = WM_USER + 260;
	public static final int SM_PLANT_POIOK = WM_USER + 513;
	/**
	 * Takes a fixed standard value rather than one derived from WM_USER.
	 */
	public static final int WM_MOUSEWHEEL = 0x20a;

}
