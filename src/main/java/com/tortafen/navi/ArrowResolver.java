/*
 * Maps numeric engine guidance codes to Android drawable resource IDs for turn and guide arrows.
 * getGuideArrowRes reduces the direction code to a side and a variant flag, then picks a picture
 * by the arrow-image code. When the image code is zero or negative it falls back to
 * getTurnArrowRes, which uses the direction code alone.
 */
package com.tortafen.navi;

import com.tortafen.hami.std.R;

public class ArrowResolver {

	/**
	 * Codes not listed, including 0 and negatives, keep arrow01_00; for example turn 15 gives
	 * arrow01_04 and turn 7 gives arrow01_07.
	 */
	public static int getTurnArrowRes(int turn) {

		int imgId = R.drawable.arrow01_00;

		switch (turn) {
		case 1:
		case 8:
		case 2:
		case 12:
		case 27:
			imgId = R.drawable.arrow01_01;		
			break;		
		case 31:
		case 33:
		case 34:
		case 9:
		case 13:
			imgId = R.drawable.arrow01_02;		
			break;	
		case 3:
		case 14:
			imgId = R.drawable.arrow01_03;	
			break;	
		case 4:
		case 5:
		case 15:
		case 26:
			imgId = R.drawable.arrow01_04;	
			break;	
		case 6:
		case 17:
			imgId = R.drawable.arrow01_06;			
			break;
		case 7:
			imgId = R.drawable.arrow01_07;			
			break;	
		case 32:
		case 35:
		case 36:
		case 10:
		case 16:
			imgId = R.drawable.arrow01_05;		
			break;
		}
		return imgId;
	}

	/**
	 * arrow01_10 is the result unless a case below replaces it; for example image 25 with a
	 * direction that does not set dir to -1 returns it.
	 */
	public static int getGuideArrowRes(int iArrowImage, int iDirect) {
		int arrow = R.drawable.arrow01_10;
		// turn side (1, -1, or 0 when none) and variant flag derived from the direction code
		int dir = 0;
		int isAux = 0;

		// Direction codes not listed leave dir and isAux at 0; the pairs 6/17 and 10/16 give the
		// same result, side -1 with the variant flag set.
		switch (iDirect) {
		case 1:
		case 12:
		case 2:
		case 27:
			dir = 1;			
			break;
		case 9:
		case 13:
		case 14:
		case 3:
			dir = 1;
			isAux = 1;
			break;
		case 4:
		case 15:
		case 26:
		case 5:
			dir = -1;
			break;
		case 6:
		case 17:
			dir = -1;
			isAux = 1;
			break;
		case 10:
		case 16:
			dir = -1;
			isAux = 1;
			break;
		}

		// The image code picks the family; in the exit, enter, overpass and underpass families the
		// side and variant then pick the drawable, e.g. image 6 with direction 14 gives dir 1,
		// isAux 1 and so arrow_exit_hi_04.
		if (iArrowImage > 0) {
			switch (iArrowImage) {
			case 14: {
				// Circle arrows are chosen by the raw direction codes 19 to 25, which the side
				// switch above leaves at 0; any other direction gives arrow_circle_01.
				switch (iDirect) {
				case 19:
					arrow = R.drawable.arrow_circle_02;		
					break;
				case 20:
					arrow = R.drawable.arrow_circle_03;		
					break;
				case 21:
					arrow = R.drawable.arrow_circle_04;		
					break;
				case 22:
					arrow = R.drawable.arrow_circle_05;		
					break;
				case 23:
					arrow = R.drawable.arrow_circle_06;		
					break;
				case 24:
					arrow = R.drawable.arrow_circle_07;		
					break;
				case 25:
					arrow = R.drawable.arrow_circle_08;		
					break;
				default:
					arrow = R.drawable.arrow_circle_01;
				}			
	
				break;
			}
			case 6: // exit
			case 27:
				switch (dir) {
				case 1:
					if (isAux == 1) {
						arrow = R.drawable.arrow_exit_hi_04;	
					} else {
						arrow = R.drawable.arrow_exit_hi_01;
					}
					break;			
				case -1:
	
					if (isAux == 1) {
						arrow = R.drawable.arrow_exit_hi_05;	
					} else {
						arrow = R.drawable.arrow_exit_hi_02;		
					}
					break;
				case 0:
					arrow = R.drawable.arrow_exit_hi_00;
					break;
				}
				break;
			case 5: // enter
			case 26:
			case 29:
			case 30:
				switch (dir) {
				case 1:
					if (isAux == 1) {
						arrow = R.drawable.arrow_enter_hi_04; 
					} else {
						arrow = R.drawable.arrow_enter_hi_01;
					}
					break;				
				case -1:
					if (isAux == 1) {
						arrow = R.drawable.arrow_enter_hi_05;
					} else {						
						arrow = R.drawable.arrow_enter_hi_02;
					}
					break;
				case 0:
					arrow = R.drawable.arrow_enter_hi_00;
					break;
				}
				break;
			case 8: // goal
				arrow = R.drawable.arrow_goal;
				break;
			case 7: // waypoint
				arrow = R.drawable.arrow_waypoint;
				break;
			case 9:
				arrow = R.drawable.arrow_tunnel;
				break;
			case 24:
				// Side 1 keeps the initial arrow01_10; sides 0 and -1 give arrow01_11.
				if (dir != 1) {
					arrow = R.drawable.arrow01_11;					
				}				
				break;
			case 25:
				// Only side -1 gives arrow01_11; sides 0 and 1 keep arrow01_10.
				if (dir == -1) {
					arrow = R.drawable.arrow01_11;					
				}
				break;
			case 28:
				switch (dir) {
				case 1:
					arrow = R.drawable.arrow_overpass_02;	
					break;
				case -1:
					arrow = R.drawable.arrow_overpass_01;
					break;
				case 0:
					arrow = R.drawable.arrow_overpass_00;
					break;
				}
				break;
			case 3:
				switch (dir) {
				case 1:
					arrow = R.drawable.arrow_underpass_02;					
					break;
				case -1:
					arrow = R.drawable.arrow_underpass_01;
					break;
				case 0:
					arrow = R.drawable.arrow_underpass_00;					
					break;					
				}
				break;
			case 1:
				// Side 0 falls to the else branch, so it shares arrow_overpass_01 with side -1.
				if (dir == 1) {					
					arrow = R.drawable.arrow_overpass_02;
				} else {					
					arrow = R.drawable.arrow_overpass_01;
				}
				break;			
			case 12:
			case 13:
				arrow = R.drawable.arrow01_01;				
				break;
			default:
				arrow = R.drawable.arrow01_00;
				break;
			}
		} else {
			// Zero means no image yet and is resolved below; Android resource IDs are never 0, so
			// only this branch leaves arrow at 0.
			arrow = 0;		
		}
		
		// Example: image 0 with direction 5 gives getTurnArrowRes(5), which is arrow01_04; image 0
		// with direction 0 gives arrow01_00.
		if (arrow==0 && iDirect>0) {
			arrow = getTurnArrowRes(iDirect);
		} else if (arrow==0) {
			arrow = R.drawable.arrow01_00;		
		}	

		return arrow;
	}
}
