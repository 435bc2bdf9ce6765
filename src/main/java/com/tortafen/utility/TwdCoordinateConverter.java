/*
 * Converts positions given as a lettered grid code or as projected x/y metres into longitude and
 * latitude in microdegrees. Both public paths first build an easting and northing. They then run
 * inverseTransverseMercator on the first ellipsoid, with origin latitude 0, longitude 121° and
 * scale tmScale, which uses meridianArc. Next, datumShift moves that point through geocentric
 * Cartesian coordinates onto the second ellipsoid. All state is static constants, which nothing in
 * this class reassigns.
 */
package com.tortafen.utility;

import com.tortafen.jni.Coordinate;

public class TwdCoordinateConverter {
	
	/**
	 * Threshold on the cosine of the output latitude in datumShift that chooses which height
	 * formula is used.
	 */
	static double halfPiSinQuarter = 0.3826834323650898;
    static double pi = 3.141592653589793;
    static double halfPi = 1.5707963267948966;
	static double degToRad = 0.017453292519943295;
	static double radToDeg	= 57.29577951308232;
	/**
	 * Scales Z before the parametric-angle estimate in datumShift.
	 */
	static double heightFactor = 1.0026000;

    /**
     * Source ellipsoid, used by both projection callers and by the forward half of datumShift.
     */
    static double besselSemiMajor = 6378160.000000;
    static double besselSemiMinor = 6356774.7192;
    static double besselEccentricitySq = 0.00669454185458;
    static double besselSecondEccentricitySq = 0.00673966079586;
    /**
     * Seven shift parameters: three offsets in metres, three rotations applied as plain
     * multipliers, and one scale term.
     */
    static double offsetX = -752.320000;
    static double offsetY = -361.320000;
    static double offsetZ = -180.510000;
    static double rotationX = -0.00000117;
    static double rotationY = 0.00000184;
    static double rotationZ = 0.00000098;
    static double scaleCorrection = 0.00002329;
    /**
     * Target ellipsoid, used only when converting geocentric coordinates back to latitude and
     * height.
     */
    static double wgs84SemiMajor = 6378137.000000;
    static double wgs84SemiMinor = 6356752.314100;
    static double wgs84EccentricitySq = 0.0066943800229;
    static double wgs84SecondEccentricitySq = 0.00673949677556;
    static double tmScale = 0.999900000;
    static double tmScaleAlt = 0.999900000;
    static double wgs84SemiMajorAlt = 6378137.000000;
    static double wgs84SemiMinorPrecise = 6356752.31424518;
	
	/**
	 * Arc length from the equator to latRad, as a series in powers of eccentricitySq up to the
	 * third, in the units of ellipsoidMajor. Callers pass latitude 0, so the early return makes Mo
	 * exactly 0.
	 */
	static double meridianArc(double latRad, double ellipsoidMajor, double eccentricitySq)
	{
		if (latRad == 0) return 0;
		double term1 = (1.0 - eccentricitySq/4.0 - 3.0*eccentricitySq*eccentricitySq/64.0 - 5.0*eccentricitySq*eccentricitySq*eccentricitySq/256.0)*latRad;
		double term2 = (3.0*eccentricitySq/8.0 + 3.0*eccentricitySq*eccentricitySq/32.0 + 45.0*eccentricitySq*eccentricitySq*eccentricitySq/1024.0)*Math.sin(2.0*latRad);
		double term3 = (15.0*eccentricitySq*eccentricitySq/256.0 + 45.0*eccentricitySq*eccentricitySq*eccentricitySq/1024.0)*Math.sin(4.0*latRad);
		double term4 = 35.0*eccentricitySq*eccentricitySq*eccentricitySq/3072.0*Math.sin(6.0*latRad);
		return ellipsoidMajor*(term1 - term2 + term3 - term4);
	}
	
	/**
	 * Returns a two-value GeoPoint in degrees, longitude first. eastingInput must already have its
	 * false easting removed, and northingInput carries no false northing.
	 */
	static GeoPoint inverseTransverseMercator(double ellipsoidMajor, double eccentricitySq, double ellipsoidSecondEccentricitySq, double originLatDeg, double originLonDeg, double scale, double eastingInput, double northingInput)
	{              	    
    	double originLon = originLonDeg*degToRad;	
        double Mo= meridianArc(originLatDeg*degToRad,ellipsoidMajor,eccentricitySq);	
        // With Mo = 0 and scale 0.9999, a northing of 2,750,000 gives M ≈ 2,750,275 m.
        double M=Mo+northingInput/scale;	
        // rectifying latitude
        double sigma=M/((1.0 - eccentricitySq/4.0 - 3.0*eccentricitySq*eccentricitySq/64.0 - 5.0*eccentricitySq*eccentricitySq*eccentricitySq/256.0)*ellipsoidMajor);	
        // Series parameter for the footpoint latitude, derived from the eccentricity.
        double e1=(1-Math.sqrt(1-eccentricitySq))/(1+Math.sqrt(1-eccentricitySq));        
        // footpoint latitude
        double latOriginRad = sigma + (3.0*e1/2.0 - 27.0*Math.pow(e1, 3.0)/32.0)*Math.sin(2.0*sigma) + (21.0*e1*e1/16.0 - 55.0*Math.pow(e1, 4.0)/32.0)*Math.sin(4.0*sigma) + 151.0*Math.pow(e1, 3.0)/96.0*Math.sin(6.0*sigma) + 1097.0*Math.pow(e1, 4.0)/512.0*Math.sin(8.0*sigma);
		// N1 and M1 are the prime-vertical and meridian radii of curvature at the footpoint
		// latitude.
		double N1 = ellipsoidMajor/Math.sqrt(1.0 - Math.pow(Math.sin(latOriginRad), 2.0)*eccentricitySq);
		double M1 = (1.0 - eccentricitySq)*ellipsoidMajor/Math.pow(1.0 - Math.pow(Math.sin(latOriginRad), 2.0)*eccentricitySq, 1.5);
		double T1 = Math.pow(Math.tan(latOriginRad), 2.0);
		double C1 = ellipsoidSecondEccentricitySq*Math.pow(Math.cos(latOriginRad), 2.0);
		// Dimensionless distance from the central meridian. An easting of 0 gives d = 0, so the
		// result is the footpoint latitude at longitude 121°.
		double d = (eastingInput/(N1*scale));
		double lat = latOriginRad - N1*Math.tan(latOriginRad)/M1*(d*d/2.0 - (5.0 + 3.0*T1 + 10.0*C1 - 4.0*C1*C1 - 9.0*ellipsoidSecondEccentricitySq)*Math.pow(d, 4.0)/24.0+ (61.0 + 90.0*T1 + 298.0*C1 + 45.0*T1*T1 - 252.0*ellipsoidSecondEccentricitySq - 3.0*C1*C1)*Math.pow(d, 6.0)/72.0);
		double longitude = originLon + ((d- (1.0 + 2.0*T1 + C1)*Math.pow(d, 3.0)/6.0+ (5.0 - 2.0*C1 + 28.0*T1 - 3.0*C1*C1 + 8.0*ellipsoidSecondEccentricitySq + 24.0*T1*T1)*Math.pow(d, 5.0)/120.0)/Math.cos(latOriginRad));

		double lonDeg = radToDeg*longitude;
		double latDeg = radToDeg*lat;		
		GeoPoint g = new GeoPoint(lonDeg, latDeg);		
		return g;		
	}
	
	/**
	 * Takes longitude and latitude in degrees and returns a three-value GeoPoint on the target
	 * ellipsoid. Both callers pass height 0.
	 */
	static GeoPoint datumShift(double lonDeg, double latDeg, double heightM) 
	{
		double lon = lonDeg*degToRad;
		double lat = latDeg*degToRad;
		double height = heightM*degToRad;
		// Latitudes up to 0.1% past either pole are snapped to exactly ±π/2.
		if (lat < -1.0*halfPi && lat > -1.001*halfPi)
		{
			lat = -0.5 * pi;
		}
		else if (lat > 0.5*pi && lat < 1.001*halfPi)
		{
			lat = halfPi;
		}
		else if (lat < -1.0*halfPi || lat > halfPi)
		{
			new GeoPoint(lonDeg, latDeg, heightM);
		}
		
		// Longitudes above π wrap to negative values; for example, 200° becomes −160°.
		if (lon > pi) 
		{
			lon = -(2.0*pi - lon);
		}

	   	double N;
	   	double sinLat;
	   	double cosLat;
	   	double X1;
	   	double Y1;
	   	double Z1;
	  	double X2;
	  	double Y2;
	  	double Z2;

		// geodetic to geocentric on the source ellipsoid
		sinLat = Math.sin(lat);
		cosLat = Math.cos(lat);
		// Prime-vertical radius on the source ellipsoid.
		N = besselSemiMajor/(Math.sqrt(1.0 - besselEccentricitySq*sinLat*sinLat));
		X1 = (N + height)*cosLat*Math.cos(lon);
		Y1 = (N + height)*cosLat*Math.sin(lon);
		Z1 = (N*(1 - besselEccentricitySq) + height)*sinLat;
		// A seven-parameter shift is applied: offsets plus rotated coordinates scaled by
		// (1 + scaleCorrection). The rotations multiply the Cartesian coordinates.
		X2 = offsetX + (1.0 + scaleCorrection)*(rotationZ*Y1 + X1 - rotationY*Z1);
		Y2 = offsetY + (1.0 + scaleCorrection)*(-rotationZ*X1 + Y1 + rotationX*Z1);
		Z2 = offsetZ + (X1*rotationY - rotationX*Y1 + Z1)*(1.0 + scaleCorrection);

		// set when the point lies on the polar axis
		double onPole = 0.0;
		double longitude;
		// atan2 handles every point off the X2 = 0 plane. The remaining cases pick ±90° longitude,
		// or, on the polar axis, longitude 0 with a forced latitude that onPole tells the final
		// step to keep.
		if (X2 != 0.0)
		{
			longitude = Math.atan2(Y2, X2);
		}
		else if (Y2 > 0.0)
		{
			longitude = halfPi;
		}
		else if (Y2 < 0.0)
		{
			longitude = -halfPi;
		}
		else if (Z2 > 0.0)
		{
			lat = halfPi;
			onPole = 1.0;
			longitude = 0.0;
		}
		else if (Z2 < 0.0)
		{
			lat = -halfPi;
			onPole = 1.0;
			longitude = 0.0;
		}
		else
		{
			lat = halfPi;
			new GeoPoint(0.0*radToDeg, lat*radToDeg, -wgs84SemiMinor);
			longitude = 0.0;
			onPole = 1.0;
		}

		// geocentric to geodetic on the target ellipsoid
		double r2 = X2*X2 + Y2*Y2;
		double r = Math.sqrt(r2);
	    double k = heightFactor;
		double zEd2 = k*Z2;
		double rho = Math.sqrt(r2 + zEd2*zEd2);
		double sinBeta = zEd2/rho;
		double cosBeta = r/rho;
		double zTerm = sinBeta*(wgs84SemiMinor*wgs84SecondEccentricitySq*sinBeta*sinBeta) + Z2;
		double rTerm = r - cosBeta*(wgs84SemiMajor*wgs84EccentricitySq*cosBeta*cosBeta);
		double hyp = Math.sqrt(zTerm*zTerm + rTerm*rTerm);
		double sa2 = zTerm/hyp;
		double ca2 = rTerm/hyp;
		N = (wgs84SemiMajor)/ Math.sqrt(1.0 - wgs84EccentricitySq*sa2*sa2);
		double height2 = 0.0;
		// Away from the poles, height is taken from the horizontal distance. Near them the cosine
		// is small, so Z divided by the sine is used instead.
		if (ca2 >= halfPiSinQuarter)
		{
			height2 = (r/ca2 - N);
		}
		else if (ca2 <= -halfPiSinQuarter)
		{
			height2 = (r/(-ca2) - N);
		}
		else
		{
			height2 = N*(wgs84EccentricitySq - 1.0) + Z2/sa2;
		}
		// atan of the ratio stays within (−π/2, π/2). Pole points reuse the latitude set above.
		double latRad = onPole == 0.0 ? Math.atan(sa2/ca2) : lat;
		lonDeg = radToDeg*longitude;
		latDeg = latRad*radToDeg;
		heightM = height2;
		GeoPoint g = new GeoPoint(lonDeg, latDeg, heightM);
		return g;
	}
	
	/**
	 * Positions 0, 5 and 6 must be 'A'–'Z' and all others '0'–'9', otherwise the result is null.
	 * At least 9 characters are read, and positions 9 and 10 are used only when the length is 11
	 * or more.
	 */
	static GeoPoint gridCodeToGeoPoint(char[] gridCode)
	{		
		for(int z=0; z<gridCode.length; z++)
		{
			switch(z)
			{
			case 0:
			case 5:
			case 6:
				if(gridCode[z] < 65 || gridCode[z] > 90)
					return null;
				break;
			default:
				if(gridCode[z] < 48 || gridCode[z] > 57)
					return null;
				break;
			}
		}
		
		int xBase = 0, yBase = 0, xdigit = 0, xor = 0, ydigit = 0, yor = 0, xInc = 0, yInc = 0;
		String strGI = String.valueOf(gridCode);
		char[] Letter = {' '};
	
		Letter[0] = gridCode[0];
		char[] Ngrid = strGI.substring(1, 3).toCharArray();		
		char[] Egrid = strGI.substring(3, 5).toCharArray();
		xdigit = Integer.parseInt(strGI.substring(1, 3));
		ydigit = Integer.parseInt(strGI.substring(3, 5));		
		xor = gridCode[5] - 65;
		yor = gridCode[6] - 65;
		
		// Sub-square letters beyond 'H' are rejected.
		if(xor > 7 || yor > 7)
			return null;
		
		int xd = Integer.parseInt(String.valueOf(gridCode[7]));
		int yd = Integer.parseInt(String.valueOf(gridCode[8]));
		
		if(gridCode.length >= 11)
		{
			xInc = Integer.parseInt(String.valueOf(gridCode[9]));
			yInc = Integer.parseInt(String.valueOf(gridCode[10]));
		}
		
		// the sheet letter selects the easting origin of the sheet
		switch(Letter[0])
		{
		case 'A':	xBase = 170000; break;
		case 'B':	xBase = 250000; break;
		case 'C':	xBase = 330000; break;
		case 'D':	xBase = 170000; break;
		case 'E':	xBase = 250000; break;
		case 'F':	xBase = 330000; break;
		case 'G':	xBase = 170000; break;
		case 'H':	xBase = 250000; break;
		case 'J':	xBase = 90000; break;
		case 'K':	xBase = 170000; break;
		case 'L':	xBase = 250000; break;
		case 'M':	xBase = 90000; break;
		case 'N':	xBase = 170000; break;
		case 'O':	xBase = 250000; break;
		case 'P':	xBase = 90000; break;
		case 'Q':	xBase = 170000; break;
		case 'R':	xBase = 250000; break;
		case 'T':	xBase = 170000; break;
		case 'U':	xBase = 250000; break;
		case 'V':	xBase = 170000; break;
		case 'W':	xBase = 250000; break;
		}
		
		// and the northing origin of the sheet
		switch(Letter[0])
		{
		case 'A':	yBase = 2750000; break;
		case 'B':	yBase = 2750000; break;
		case 'C':	yBase = 2750000; break;
		case 'D':	yBase = 2700000; break;
		case 'E':	yBase = 2700000; break;
		case 'F':	yBase = 2700000; break;
		case 'G':	yBase = 2650000; break;
		case 'H':	yBase = 2650000; break;
		case 'J':	yBase = 2600000; break;
		case 'K':	yBase = 2600000; break;
		case 'L':	yBase = 2600000; break;
		case 'M':	yBase = 2550000; break;
		case 'N':	yBase = 2550000; break;
		case 'O':	yBase = 2550000; break;
		case 'P':	yBase = 2500000; break;
		case 'Q':	yBase = 2500000; break;
		case 'R':	yBase = 2500000; break;
		case 'T':	yBase = 2450000; break;
		case 'U':	yBase = 2450000; break;
		case 'V':	yBase = 2400000; break;
		case 'W':	yBase = 2400000; break;
		}
		
		// Example "B1234CD56": northing = 34·500 + 2,750,000 + 3·100 + 6·10 = 2,767,360. Easting =
		// 250,000 + 12·800 + 2·100 + 5·10 − 250,000 = 9,850.
		double northing = yInc + ((ydigit*500) + yBase + (yor*100) + (yd*10));
		double easting = xInc + (xBase + (xdigit*800) + (xor*100) + (xd*10)) - 250000.0;
		
		GeoPoint gg = inverseTransverseMercator(besselSemiMajor, besselEccentricitySq, besselSecondEccentricitySq, 0, 121, tmScale, easting, northing);
		gg = datumShift(gg.lon, gg.lat, 0);
		
		return gg;
	}
	
	/**
	 * Lengths outside 9–11 return null, and a null string throws. Degrees become microdegrees
	 * truncated toward zero, so 121.5 becomes 121,500,000.
	 */
	static Coordinate parseGridString(String strGI) 
	{
		int len = strGI.length();
		if (len < 9 || len > 11) return null;
		GeoPoint geoPoint = gridCodeToGeoPoint(strGI.toCharArray());
		if (geoPoint == null)
			return null;
		return new Coordinate((int)(geoPoint.lon * 1E6), (int)(geoPoint.lat * 1E6));
	}
	
	/**
	 * gridXCode includes the 250,000 m false easting that is subtracted here. gridYCode is used as
	 * the northing unchanged.
	 */
	static Coordinate twdXyToCoordinate(int gridXCode, int gridYCode) {		
		GeoPoint gg = inverseTransverseMercator(besselSemiMajor, besselEccentricitySq, besselSecondEccentricitySq, 0, 121, tmScale, gridXCode - 250000, gridYCode);
		GeoPoint gp = TwdCoordinateConverter.datumShift(gg.lon, gg.lat, 0);
		return new Coordinate((int)(gp.lon * 1E6), (int)(gp.lat * 1E6));	
	}
	
}
