/*
 * Treats the result as four comma-separated fields. It accepts the result only when the first
 * field equals the MD5 hex of the second and fourth fields joined together. getCount sets the
 * inherited count to 4, and getCodes compares the split length against that count; verify calls
 * getCount before any field getter.
 */
package com.tortafen.model;

import com.tortafen.utility.crypto.SignatureUtil;

public class FourFieldRecord extends LoginCodeResult
{
	public static int indexFirst = 0;
	public static int indexSecond = 1;
	public static int indexThird = 2;
	public static int indexFourth = 3;

	public FourFieldRecord(String json)
	{
		super(json);
	}

	// the first field must equal the hash of the second and fourth fields
	public boolean verify()
	{
		boolean verified = false;

		String result = getResult();
		if( result != null )
		{
			// split drops trailing empty strings, so "h,a,b," yields three parts and fails the
			// length check.
			String[] arr = result.split(",");
			if( arr != null && arr.length == getCount() )
			{				
				for (String s : arr)
				{
					// Any empty inner field, as in "h,,x,b", rejects the record at once.
					if( s == null || s.length() == 0 )  { return false; }
				}


				String second = getSecond();
				String fourth = getFourth();
				// For fields "h,a,x,b" the record verifies only when h equals md5Hex("ab"); the
				// third field takes no part in the check.
				String md5Str = SignatureUtil.md5Hex(second + fourth);
				if( getFirst().equals(md5Str))
				{
					verified = true;
				}
			}
		}
		return verified;
	}

	public String getFirst()
	{
		return getCodes()[indexFirst];
	}

	public String getSecond()
	{
		return getCodes()[indexSecond];
	}

	public String getThird()
	{
		return getCodes()[indexThird];
	}

	public String getFourth()
	{
		return getCodes()[indexFourth];
	}

	@Override
	public String[] getCodes()
	{
		String result = getResult();
		if( result == null )
		{
			// Both a missing result and a wrong field count surface as NullPointerException, so
			// the field getters throw unless the result has exactly count fields.
			throw new NullPointerException();
		}
		String[] arr = result.split(",");
		if( arr != null && arr.length == count )
		{	
			return arr;
		}	
		else
		{
			throw new NullPointerException();
		}
	}	
	
	public static boolean isValid(FourFieldRecord result)
	{
		// verify runs only when isSuccessful passes.
		return (isSuccessful(result) && result.verify());
	}

	@Override
	public int getCount()
	{
		count = 4;
		return count;
	}
}
