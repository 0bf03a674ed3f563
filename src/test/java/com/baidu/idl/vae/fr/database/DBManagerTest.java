/*
 * Stores a day's meal plan for one user through the DBManager singleton and reads it back. It
 * checks that plan items are filtered by meal type, by user id and by calendar day.
 */
package com.baidu.idl.vae.fr.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.FoodSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * Builds a plan item with a local image URL derived from its id, fixed ingredients, and recipe
     * sources kept in the order they were given.
     */
    private static FoodItem food(String id, String name, int type, FoodSource... sources) {
        FoodItem item = new FoodItem(id, name, "http://127.0.0.1/img/" + id + ".png");
        item.type = type;
        item.ingredients = "a b";
        item.url = Arrays.asList(sources);
        return item;
    }

    @Test
    public void savedPlanComesBackForItsDayMealAndUser() {
        DBManager db = DBManager.getInstance();
        Calendar day = Calendar.getInstance();
        FoodItem lunch = food("d01", "宫保鸡丁", FoodItem.TYPE_NOON, new FoodSource(1, "http://127.0.0.1/r1", "i1"));
        FoodItem dinner = food("t04", "番茄蛋汤", FoodItem.TYPE_EVENING,
                new FoodSource(3, "http://127.0.0.1/r3", "i3"), new FoodSource(0, "http://127.0.0.1/r0", "i0"));
        assertTrue(db.insertPlanItems("plan-u", day, Arrays.asList(lunch, dinner)));

        // The whole list is compared with List.equals, so FoodItem's own equals decides whether a
        // read-back item matches the one saved.
        assertEquals(Arrays.asList(lunch, dinner), db.getPlanItems("plan-u", day));
        List<FoodItem> evening = db.getPlanItemsByType("plan-u", day, FoodItem.TYPE_EVENING);
        assertEquals(1, evening.size());
        assertEquals("番茄蛋汤", evening.get(0).name);
        // Although r3 was inserted first, the test expects the source numbered 0 to come back
        // ahead of the one numbered 3.
        assertEquals("http://127.0.0.1/r0", evening.get(0).url.get(0).url);
        assertEquals("http://127.0.0.1/r3", evening.get(0).url.get(1).url);

        assertTrue(db.getPlanItems("other-u", day).isEmpty());
        day.add(Calendar.DATE, 1);
        // Moving the calendar forward one day must yield nothing, so plans are stored against
        // their calendar day, not just by user.
        assertTrue(db.getPlanItems("plan-u", day).isEmpty());
    }
}
