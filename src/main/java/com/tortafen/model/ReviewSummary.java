/*
 * Holds one place's rank, review count and coupon value as text from a ReviewSummaryResult, and
 * converts rank and coupon to numbers when asked.
 */
package com.tortafen.model;

public class ReviewSummary
{
	// default constructor don't exist 

	String uk;	
	String rankText;
	String reviewsCount;
	String coupon;

	/**
	 * The result that built this summary, set once in the constructor.
	 */
	final ReviewSummaryResult owner;

	public float getRank()
	{
		// Null, empty or unparsable rank text gives 0: "4.5" gives 4.5, while "n/a" gives 0.
		float rank = 0f;
		if(rankText != null && rankText.length() > 0)
		{
			try
			{
				rank = Float.valueOf(rankText);			
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		return rank;
	}

	/** The place's key (uk), which the review summaries are looked up by. */
	public String getGoogleId() {
		return uk;
	}

	public String getReviewsCount() {
		return reviewsCount;
	}

	/**
	 * True only for an integer above zero: "2" is true, while "0", "-1" and "1.5" are false.
	 */
	public boolean hasCoupon()
	{
		boolean ret = false;
		if(coupon != null && coupon.length() > 0 )
		{
			int value = 0 ;
			try
			{
				value = Integer.valueOf(coupon);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			if( value > 0 )
			{
				ret = true;
			}
		}
		return ret;
	}

	public ReviewSummary(ReviewSummaryResult owner, String uk, String rankText, String reviewsCount, String coupon)
	{
		super();
		this.owner = owner;
		this.uk = uk;		
		this.rankText = rankText;
		this.reviewsCount = reviewsCount;
		this.coupon = coupon;
	}
}
