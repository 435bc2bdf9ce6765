/*
 * Treats the result as three comma-separated fields and checks a supplied value against them: the
 * first field must equal the MD5 hex of that value joined with the third field.
 */
package com.tortafen.model;

import com.tortafen.utility.crypto.SignatureUtil;

public class ThreeFieldRecord extends LoginCodeResult
{
	public static int indexFirst = 0;
	public static int indexSecond = 1;
	public static int indexThird = 2;


	public ThreeFieldRecord(String json)
	{
		super(json);
	}

	// the first field must equal the hash of the given value and the third field
	public boolean verify(String pwd)
	{
		boolean verified = false;

		String result = getResult();
		if( result != null )
		{
			String[] arr = result.split(",");
			if( arr != null && arr.length == getCount() )
			{				
				for (String s : arr)
				{
					// split drops trailing empty strings, so "h,x," fails the length check, and an
					// empty inner field rejects the record at once.
					if( s == null || s.length() == 0 )  { return false; }
				}

				// With pwd "p" and fields "h,x,s", the record verifies only when h equals
				// md5Hex("ps"); the second field only has to be non-empty.
				String md5Str = SignatureUtil.md5Hex(pwd + getThird());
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

	@Override
	public int getCount()
	{
		// Sets the inherited count to 3 on every call; verify calls this before reading any field.
		count = 3;
		return count;
	}
}
