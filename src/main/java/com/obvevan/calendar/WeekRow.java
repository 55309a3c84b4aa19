package com.obvevan.calendar;

import com.obvevan.calendar.DayData;

class WeekRow
{
	String labels[] ;
	int dayCount;
	int weekIndex ;
    int pasaranIndexes[] ;
	DayData  lunarInfos[];

	/**
	 * Only the per-day arrays are sized to 7 here. labels stays null until the week builder assigns
	 * it.
	 */
	WeekRow()
	{
		pasaranIndexes = new int[7];
		lunarInfos = new DayData[7];
	}	
}
