/*
 * Keeps one lazily created, process-wide list of Sport values in a fixed order that ends with
 * ALL_SPORTS.
 */
package com.dornevik.speedhive.helpers;

import com.dornevik.speedhive.models.eventresults.Sport;

import java.util.ArrayList;
import java.util.List;

public class SportHelper {

	private static SportHelper mSportHelper;
	private List<Sport> mSportsList;
	
	private SportHelper()
	{
		init();
	}
	
	public static SportHelper getInstance()
	{
		// The instance is created on the first call and reused afterwards.
		if (mSportHelper == null)
		{
			mSportHelper = new SportHelper();
		}
		return mSportHelper;
	}
	
	private void init()
	{
		mSportsList = new ArrayList<Sport>();
		mSportsList.add(Sport.KARTING);
		mSportsList.add(Sport.MOTOCROSS);
		mSportsList.add(Sport.CAR_RACING);
		mSportsList.add(Sport.MOTORCYCLE);
		mSportsList.add(Sport.RC_CAR);
		mSportsList.add(Sport.STOCK_CAR);
		mSportsList.add(Sport.HORSE_RACING);
        mSportsList.add(Sport.OTHER_SPORTS);
		mSportsList.add(Sport.ALL_SPORTS);
	}
	
	public List<Sport> getAllSportsList()
	{
		// Returns the shared list itself, so changes made by one caller are seen by every later
		// caller.
		return mSportsList;
	}

}
