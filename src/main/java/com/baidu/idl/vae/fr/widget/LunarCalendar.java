package com.baidu.idl.vae.fr.widget;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.List;

/**
 * The text under a calendar day: its festival or solar term, else its lunar day (the lunar month
 * on the 1st). The lunar calendar itself comes from cn.6tail:lunar.
 */
final class LunarCalendar {

    /**
     * @param year Gregorian year.
     * @param month Gregorian month, 1 to 12.
     * @param day Day of month.
     * @param lunarOnly true leaves out festivals and solar terms.
     */
    String getDayInfo(final int year, final int month, final int day, final boolean lunarOnly) {
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        if (!lunarOnly) {
            List<String> festivals = lunar.getFestivals();
            if (festivals.isEmpty()) {
                festivals = solar.getFestivals();
            }
            if (!festivals.isEmpty()) {
                return festivals.get(0);
            }
            if (lunar.getJieQi().length() > 0) {
                return lunar.getJieQi();
            }
        }
        if (lunar.getDay() == 1) {
            return lunar.getMonthInChinese() + "月";
        }
        return lunar.getDayInChinese();
    }

}
