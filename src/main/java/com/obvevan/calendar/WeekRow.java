package com.obvevan.calendar;

import com.obvevan.calendar.DayData;

class WeekRow
{
	String labels[] ;
	int firstDay;
	int rowType ;
    int lunarIndexes[] ;
	DayData  lunarInfos[];

	/**
	 * Only the lunar arrays are sized to 7 here. labels stays null until the week builder assigns
	 * it.
	 */
	WeekRow()
	{
		lunarIndexes = new int[7];
		lunarInfos = new DayData[7];
	}	
}
