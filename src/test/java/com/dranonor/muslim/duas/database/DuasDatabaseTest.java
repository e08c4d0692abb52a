/*
 * Tests DuasDatabase directly, through the instance held by AppController, after each test resets
 * the database to its shipped rows. The tests check the row counts the readers return, that a dua
 * can be marked and unmarked as a favourite, that each tasbeeh writer changes only its own
 * columns, and how the tag search handles case, quotes and an empty term.
 */
package com.dranonor.muslim.duas.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.TestSupport;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.entity.TasbeehObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuasDatabaseTest {

    private DuasDatabase db;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        // The database is fetched again after every reset, so each test works on fresh shipped
        // data.
        db = AppController.getInstance().getDatabase();
    }

    @Test
    public void readersReturnTheShippedRows() {
        List<DuasDetailObject> duas = db.getAllDuas();
        assertEquals(8, duas.size());
        assertEquals("Dua before eating", duas.get(0).getDuaTitle());
        List<DuasCategoryObject> categories = db.getDuasCategories();
        // Adjacent titles are compared pairwise to prove the categories come back in ascending
        // order. A list with zero or one category passes without any comparison.
        for (int i = 1; i < categories.size(); i++) {
            assertTrue(categories.get(i - 1).getCategoryTitle().compareTo(categories.get(i).getCategoryTitle()) <= 0);
        }
        // Qul ids 1 to 4 each return their own number of verses from the shipped data.
        assertEquals(7, db.getQulDetails(1).size());
        assertEquals(5, db.getQulDetails(2).size());
        assertEquals(6, db.getQulDetails(3).size());
        assertEquals(7, db.getQulDetails(4).size());
        assertEquals(11, db.getKursiList().size());
        assertEquals(9, db.getQunootDuas().size());
        assertEquals(6, db.getKalmas().size());
        for (int book = 1; book <= 5; book++) {
            assertFalse(db.getPillarsChapters(book).isEmpty());
        }
        for (int category = 1; category <= 4; category++) {
            assertFalse(db.getSayingsSahaba(category).isEmpty());
        }
        assertFalse(db.getAfterNamazDuas().isEmpty());
        assertFalse(db.getWealthDuas().isEmpty());
    }

    @Test
    public void favouriteMarkAndUnmarkRoundTrip() {
        assertFalse(db.isDuaFavourite(2));
        // Marking returns the number of rows it changed. Dua 2 gives 1, and id 999 has no row, so
        // it gives 0.
        assertEquals(1, db.markDuaFavourite(2));
        assertTrue(db.isDuaFavourite(2));
        assertEquals(1, db.getFavouriteDuas().size());
        assertEquals(1, db.unmarkDuaFavourite(2));
        assertFalse(db.isDuaFavourite(2));
        assertTrue(db.getFavouriteDuas().isEmpty());
        assertEquals(0, db.markDuaFavourite(999));
    }

    @Test
    public void tasbeehWritersChangeOnlyTheirColumns() {
        // The first tasbeeh is read again after each write. Each check confirms the target column
        // changed and the other columns kept their values.
        TasbeehObject first = db.getTasbeehList().get(0);
        int id = first.getTasbeehID();
        // The arguments after the id go to counter (5) and total (7). The max count must stay as
        // it was read.
        db.updateTasbeehCounter(id, 5, 7);
        TasbeehObject counted = db.getTasbeehList().get(0);
        assertEquals(5, counted.getTasbeehCounter());
        assertEquals(7, counted.getTasbeehTotal());
        assertEquals(first.getTasbeehMaxCount(), counted.getTasbeehMaxCount());

        // Only the max count changes to 99. The counter is still 5 from the write before.
        db.updateTasbeehMaxCount(id, 99);
        TasbeehObject target = db.getTasbeehList().get(0);
        assertEquals(99, target.getTasbeehMaxCount());
        assertEquals(5, target.getTasbeehCounter());

        // updateTasbeeh writes all three columns at once, in the order counter 0, max count 33,
        // total 0.
        db.updateTasbeeh(id, 0, 33, 0);
        TasbeehObject reset = db.getTasbeehList().get(0);
        assertEquals(0, reset.getTasbeehCounter());
        assertEquals(33, reset.getTasbeehMaxCount());
        assertEquals(0, reset.getTasbeehTotal());
    }

    @Test
    public void searchDuasByTagMatchesInsideTheTags() {
        // The match is case-insensitive, "Eating" and "eating" giving the same 3 duas. A term
        // containing an apostrophe returns an empty list instead of failing. An empty term matches
        // every dua.
        assertEquals(3, db.searchDuasByTag("Eating").size());
        assertEquals(3, db.searchDuasByTag("eating").size());
        assertTrue(db.searchDuasByTag("it's").isEmpty());
        assertEquals(db.getAllDuas().size(), db.searchDuasByTag("").size());
    }
}
