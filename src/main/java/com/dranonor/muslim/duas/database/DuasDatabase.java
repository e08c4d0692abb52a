/*
 * Gives the app one shared connection to a SQLite database of prayers, sayings and counters,
 * turning table rows into entity objects and writing back favourite flags and tasbeeh counts.
 * getInstance builds the single object on first use, and its constructor opens a writable
 * connection through the helper; every later call reuses that connection through the database
 * field. Each reader checks the connection, runs one query, turns each cursor row into a new
 * entity with trimmed text, closes the cursor and returns the list, which is empty when the
 * connection is closed or no row matches. Writers bind the row id as an argument and skip the open
 * check.
 */
package com.dranonor.muslim.duas.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.entity.KalmaObject;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;
import com.dranonor.muslim.duas.entity.KursiListObject;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;
import com.dranonor.muslim.duas.entity.PillarSubChapterObject;
import com.dranonor.muslim.duas.entity.PillarsChapterObject;
import com.dranonor.muslim.duas.entity.QulDetailObject;
import com.dranonor.muslim.duas.entity.QunootDetailObject;
import com.dranonor.muslim.duas.entity.RabbanaObject;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;
import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.entity.TasbeehObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no cache of rows: every getter queries the database afresh, so a write made through
 * markDuaFavourite or an updateTasbeeh method shows up on the next read of the same table.
 */
public class DuasDatabase {

    /**
     * Set by the first getInstance call and returned by every later one; nothing in this class
     * clears it, so the object and its connection stay for as long as the class stays loaded.
     */
    private static DuasDatabase instance = null;
    /**
     * Owns the database file and hands out the connection; it is built once in the constructor and
     * never replaced.
     */
    private final SQLiteOpenHelper helper;
    /**
     * The one connection that all getters and writers use. Readers treat null or closed as no data
     * and return an empty list, while the update methods and the two favourite markers use it
     * directly, so they need it to be non-null.
     */
    private SQLiteDatabase database;

    /**
     * Private so that instances come only from getInstance. The connection is opened here rather
     * than on the first query, so the first getInstance call carries the cost of opening, or
     * creating, the database.
     */
    private DuasDatabase(Context context) {
        helper = new DuasDatabaseHelper(context);
        openDatabase();
    }

    /**
     * Lazily creates the shared instance. Only the Context passed on the very first call reaches
     * the helper; on later calls the argument is not used at all, so passing a different Context
     * does not change which database is opened.
     */
    public static DuasDatabase getInstance (Context context) {
        if (instance == null)
            instance = new DuasDatabase(context);

        return instance;
    }

    /**
     * Returns every row of sayings_of_salaf_table in the order SQLite yields them, since the query
     * has no ORDER BY. Every text column read here must be non-null, because trim is called on
     * each getString result and a SQL NULL would throw a NullPointerException inside the loop.
     */
    public List<SayingsSalafObject> getSayingsSalaf(){
        List<SayingsSalafObject> sayingsSalafObjectList = new ArrayList<>();
        String statement = "SELECT * FROM sayings_of_salaf_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            // A closed or missing connection yields an empty list rather than an exception, so
            // callers cannot tell "no rows" from "no connection".
            return sayingsSalafObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                // A new entity is made for each row, so no two list items share one object.
                SayingsSalafObject sayingsSalafObject = new SayingsSalafObject();
                // getColumnIndex looks each column up by name on every row, so only the exact
                // column names matter, not their position in the table.
                sayingsSalafObject.setSayingID(cursor.getInt(cursor.getColumnIndex("saying_id")));
                sayingsSalafObject.setSayingHeading(cursor.getString(cursor.getColumnIndex("saying_heading")).trim());
                sayingsSalafObject.setSayingReported(cursor.getString(cursor.getColumnIndex("saying_reported")).trim());
                sayingsSalafObject.setSayingNarration(cursor.getString(cursor.getColumnIndex("saying_narration")).trim());
                sayingsSalafObject.setSayingCited(cursor.getString(cursor.getColumnIndex("saying_cited")).trim());
                // Kept as the raw stored int; no method in this class writes saying_favourite, so
                // the value is whatever the table already holds.
                sayingsSalafObject.setSayingFavourite(cursor.getInt(cursor.getColumnIndex("saying_favourite")));
                sayingsSalafObjectList.add(sayingsSalafObject);
            }
        }
        // Closed after the loop whether or not any rows were read, which releases the cursor's row
        // data before the list is returned.
        cursor.close();
        return sayingsSalafObjectList;
    }

    /**
     * Reads every tasbeeh row with its three counter columns. These are the same columns that the
     * three update methods below write, so a list read after an update reflects the new numbers.
     */
    public List<TasbeehObject> getTasbeehList(){
        List<TasbeehObject> tasbeehObjectList = new ArrayList<>();
        String statement = "SELECT * FROM tasbeeh_azkar_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return tasbeehObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                TasbeehObject tasbeehObject = new TasbeehObject();
                tasbeehObject.setTasbeehID(cursor.getInt(cursor.getColumnIndex("tasbeeh_id")));
                tasbeehObject.setTasbeehArabic(cursor.getString(cursor.getColumnIndex("tasbeeh_arabic")).trim());
                tasbeehObject.setTasbeehReference(cursor.getString(cursor.getColumnIndex("tasbeeh_reference")).trim());
                tasbeehObject.setTasbeehTransliteration(cursor.getString(cursor.getColumnIndex("tasbeeh_transliteration")).trim());
                tasbeehObject.setTasbeehEnglishTranslation(cursor.getString(cursor.getColumnIndex("tasbeeh_english_translation")).trim());
                // The column tasbeeh_no_total_count feeds the max-count field, and updateTasbeeh
                // and updateTasbeehMaxCount write the max count back to that same column, so the
                // value round-trips.
                tasbeehObject.setTasbeehMaxCount(cursor.getInt(cursor.getColumnIndex("tasbeeh_no_total_count")));
                tasbeehObject.setTasbeehCounter(cursor.getInt(cursor.getColumnIndex("tasbeeh_counter")));
                tasbeehObject.setTasbeehTotal(cursor.getInt(cursor.getColumnIndex("tasbeeh_total")));
                tasbeehObjectList.add(tasbeehObject);
            }
        }
        cursor.close();
        return tasbeehObjectList;
    }

    /**
     * Answers for one dua_id. If no row matches, favourite stays 0 and the method returns false;
     * if several rows match, only the first is read. Any stored value other than exactly 1, such
     * as 2, also counts as not favourite. Example: a row with dua_id 5 and dua_favourite 1 gives
     * true.
     */
    public boolean isDuaFavourite(int duaID) {
        // The int is appended to the SQL text, so duaID 5 gives SELECT dua_favourite FROM
        // duas_data_table WHERE dua_id= 5.
        String statement = "SELECT dua_favourite FROM duas_data_table WHERE dua_id= " +
                duaID;
        int favourite = 0;

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            // A closed connection reports false, which is the same answer as for a dua that is not
            // marked.
            return false;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, so this single step lands on row one; the
            // getCount check above guarantees that this row exists.
            cursor.moveToNext();
            favourite = cursor.getInt(cursor.getColumnIndex("dua_favourite"));
        }
        cursor.close();

        return (favourite == 1);
    }

    // Mark the Dua as favourite
    public int markDuaFavourite(int duaID) {
        ContentValues values = new ContentValues();
        values.put("dua_favourite", 1);
        // The id fills the ? placeholder as a bound argument rather than being pasted into the
        // SQL, so duaID 7 is passed as the string "7".
        return database.update("duas_data_table", values,
                "dua_id = ?", new String[]{String.valueOf(duaID)});
    }

    /**
     * Public, and also called from the constructor. Calling it again asks the helper for its
     * writable connection and stores that in the shared field, which is how a closed connection in
     * the field can be replaced with an open one.
     */
    public void openDatabase() {
        database = helper.getWritableDatabase();
    }

    // Unmark the Dua as favourite
    public int unmarkDuaFavourite(int duaID) {
        ContentValues values = new ContentValues();
        values.put("dua_favourite", 0);
        return database.update("duas_data_table", values,
                "dua_id = ?", new String[]{String.valueOf(duaID)});
    }

    // Update Tasbeeh counter, max count and total
    public void updateTasbeeh(int tasbeehID, int tasbeehCount,
                                 int tasbeehMaxCount, int tasbeehTotal) {
        ContentValues values = new ContentValues();
        values.put("tasbeeh_counter", tasbeehCount);
        values.put("tasbeeh_no_total_count", tasbeehMaxCount);
        values.put("tasbeeh_total", tasbeehTotal);

        database.update("tasbeeh_azkar_table", values,
                "tasbeeh_id = ?", new String[]{String.valueOf(tasbeehID)});
    }
    // Update tasbeeh counter
    public void updateTasbeehCounter(int tasbeehID, int tasbeehCount, int tasbeehTotal) {
        ContentValues values = new ContentValues();
        values.put("tasbeeh_counter", tasbeehCount);
        values.put("tasbeeh_total", tasbeehTotal);

        database.update("tasbeeh_azkar_table", values,
                "tasbeeh_id = ?", new String[]{String.valueOf(tasbeehID)});
    }

    // Update Tasbeeh's max count
    public void updateTasbeehMaxCount(int tasbeehID, int tasbeehMaxCount) {
        ContentValues values = new ContentValues();
        values.put("tasbeeh_no_total_count", tasbeehMaxCount);

        database.update("tasbeeh_azkar_table", values,
                "tasbeeh_id = ?", new String[]{String.valueOf(tasbeehID)});
    }


    /**
     * Reads every benefit row into KursiBenefitsObject, filling only the benefit id and the
     * trimmed benefit text.
     */
    public List<KursiBenefitsObject> getKursiBenefits(){
        List<KursiBenefitsObject> kursiBenefitsObjectList = new ArrayList<>();
        String statement = "SELECT * FROM ayatul_kursi_benefits";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return kursiBenefitsObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                KursiBenefitsObject kursiBenefitsObject = new KursiBenefitsObject();
                kursiBenefitsObject.setBenefitID(cursor.getInt(cursor.getColumnIndex("benefit_id")));
                kursiBenefitsObject.setBenefitText(cursor.getString(cursor.getColumnIndex("benefit_text")).trim());
                kursiBenefitsObjectList.add(kursiBenefitsObject);
            }
        }
        cursor.close();
        return kursiBenefitsObjectList;
    }

    /**
     * Reuses KursiBenefitsObject for a different table. It fills only the hadith id and hadith
     * text and never calls the benefit setters, so callers of this list should read the hadith
     * getters.
     */
    public List<KursiBenefitsObject> getKursiHadiths(){
        List<KursiBenefitsObject> kursiBenefitsObjectList = new ArrayList<>();
        String statement = "SELECT * FROM ayatul_kursi_hadiths_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return kursiBenefitsObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                KursiBenefitsObject kursiBenefitsObject = new KursiBenefitsObject();
                kursiBenefitsObject.setHadithID(cursor.getInt(cursor.getColumnIndex("hadith_id")));
                kursiBenefitsObject.setHadithText(cursor.getString(cursor.getColumnIndex("hadith_text")).trim());
                kursiBenefitsObjectList.add(kursiBenefitsObject);
            }
        }
        cursor.close();
        return kursiBenefitsObjectList;
    }

    /**
     * Reads every row of the main Ayatul Kursi table. Each of the five text columns must be
     * non-null, because every value is trimmed as it is copied onto KursiListObject.
     */
    public List<KursiListObject> getKursiList(){
        List<KursiListObject> kursiListObjectList = new ArrayList<>();
        String statement = "SELECT * FROM ayatul_kursi_main_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return kursiListObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                KursiListObject kursiListObject = new KursiListObject();
                kursiListObject.setAyatulKursiID(cursor.getInt(cursor.getColumnIndex("ayatul_kursi_id")));
                kursiListObject.setAyatulKursiArabic(cursor.getString(cursor.getColumnIndex("ayatul_kursi_arabic")).trim());
                kursiListObject.setAyatulKursiTransliteration(cursor.getString(cursor.getColumnIndex("ayatul_kursi_transliteration")).trim());
                kursiListObject.setAyatulKursiEngTranslation(cursor.getString(cursor.getColumnIndex("ayatul_kursi_eng_translation")).trim());
                kursiListObject.setAyatulKursiUrduTranslation(cursor.getString(cursor.getColumnIndex("ayatul_kursi_urdu_translation")).trim());
                kursiListObject.setAyatulKursiEngTafsir(cursor.getString(cursor.getColumnIndex("ayatul_kursi_eng_tafsir")).trim());
                kursiListObjectList.add(kursiListObject);
            }
        }
        cursor.close();
        return kursiListObjectList;
    }

    /**
     * Reads every salawaat row with separate Arabic and English titles plus text, transliteration,
     * translation and reference, all trimmed before they are stored.
     */
    public List<DaroodSalawaatObject> getDaroodSalawaat(){
        List<DaroodSalawaatObject> daroodSalawaatObjectList = new ArrayList<>();
        String statement = "SELECT * FROM darood_salawaat_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return daroodSalawaatObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                DaroodSalawaatObject daroodSalawaatObject = new DaroodSalawaatObject();
                daroodSalawaatObject.setSalawaatID(cursor.getInt(cursor.getColumnIndex("salawaat_id")));
                daroodSalawaatObject.setSalawaatTitleAr(cursor.getString(cursor.getColumnIndex("salawaat_title_ar")).trim());
                daroodSalawaatObject.setSalawaatTitleEn(cursor.getString(cursor.getColumnIndex("salawaat_title_en")).trim());
                daroodSalawaatObject.setSalawaatArabic(cursor.getString(cursor.getColumnIndex("salawaat_arabic")).trim());
                daroodSalawaatObject.setSalawaatTransliteration(cursor.getString(cursor.getColumnIndex("salawaat_transliteration")).trim());
                daroodSalawaatObject.setSalawaatTranslation(cursor.getString(cursor.getColumnIndex("salawaat_translation")).trim());
                daroodSalawaatObject.setSalawaatReference(cursor.getString(cursor.getColumnIndex("salawaat_reference")).trim());
                daroodSalawaatObjectList.add(daroodSalawaatObject);
            }
        }
        cursor.close();
        return daroodSalawaatObjectList;
    }

    /**
     * The only whole-table reader here with an ORDER BY, sorting by category_title ascending.
     * Unless the column declares another collation, SQLite compares bytes, so "Zakat" sorts before
     * "dua" because capitals come first. category_count is read from its own stored column, not
     * counted from duas_data_table.
     */
    public List<DuasCategoryObject> getDuasCategories(){
        List<DuasCategoryObject> duasCategoryObjectList = new ArrayList<>();
        String statement = "SELECT * FROM duas_categories_table" +
                " ORDER BY category_title ASC";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return duasCategoryObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                DuasCategoryObject duasCategoryObject = new DuasCategoryObject();
                duasCategoryObject.setCategoryID(cursor.getInt(cursor.getColumnIndex("category_id")));
                duasCategoryObject.setCategoryTitle(cursor.getString(cursor.getColumnIndex("category_title")).trim());
                duasCategoryObject.setCategoryCount(cursor.getInt(cursor.getColumnIndex("category_count")));
                duasCategoryObjectList.add(duasCategoryObject);
            }
        }
        cursor.close();
        return duasCategoryObjectList;
    }

    /**
     * getForgivenessDuas, getHelpDuas, getMercyDuas, getProtectionDuas, getTaqwaDuas and
     * getWealthDuas share this exact mapping onto SupplicationObject: id, title, Arabic,
     * transliteration, translation and reference. They differ only in the table name, and none of
     * them sets the benefit-virtues field.
     */
    public List<SupplicationObject> getForgivenessDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_for_forgiveness_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Same mapping as getForgivenessDuas, reading dua_for_help_table.
     */
    public List<SupplicationObject> getHelpDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_for_help_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Same mapping as getForgivenessDuas, reading dua_for_mercy_table.
     */
    public List<SupplicationObject> getMercyDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_for_mercy_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Same mapping as getForgivenessDuas, reading dua_for_protection_table.
     */
    public List<SupplicationObject> getProtectionDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_for_protection_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Same mapping as getForgivenessDuas, reading dua_for_taqwa_table.
     */
    public List<SupplicationObject> getTaqwaDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_for_taqwa_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Same mapping as getForgivenessDuas, reading dua_for_wealth_table.
     */
    public List<SupplicationObject> getWealthDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_for_wealth_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Builds QunootDetailObject rather than SupplicationObject, because the mapping reads no title
     * or reference column but does read separate English and Urdu translations.
     */
    public List<QunootDetailObject> getQunootDuas(){
        List<QunootDetailObject> qunootDuasObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_e_qunoot_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return qunootDuasObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                QunootDetailObject qunootDetailObject = new QunootDetailObject();
                qunootDetailObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                qunootDetailObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                qunootDetailObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                qunootDetailObject.setDuaEngTranslation(cursor.getString(cursor.getColumnIndex("dua_eng_translation")).trim());
                qunootDetailObject.setDuaUrduTranslation(cursor.getString(cursor.getColumnIndex("dua_urdu_translation")).trim());
                qunootDuasObjectList.add(qunootDetailObject);
            }
        }
        cursor.close();
        return qunootDuasObjectList;
    }

    /**
     * Maps onto SupplicationObject like getForgivenessDuas, but also fills benefit virtues from
     * dua_benefit_virtues, as getEveningDuas and getMorningDuas do. That column must therefore
     * exist and be non-null in this table.
     */
    public List<SupplicationObject> getAfterNamazDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM dua_after_namaz_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObject.setDuaBenefitVirtues(cursor.getString(cursor.getColumnIndex("dua_benefit_virtues")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Finds duas whose dua_tags contain the given text anywhere. searchedTag must be non-null,
     * since replace is called on it first. SQLite's LIKE ignores case for ASCII letters, so
     * "sleep" also finds "Sleep". A % or _ in the input keeps its wildcard meaning, and an empty
     * string gives '%%', which matches every row with non-null tags.
     */
    public List<DuasDetailObject> searchDuasByTag(String searchedTag) {
        // Escape single quotes for the SQL string literal
        searchedTag = searchedTag.replace("'", "''");
        List<DuasDetailObject> duasDetailObjectList = new ArrayList<>();
        // Worked example: the input Allah's becomes Allah''s, giving WHERE dua_tags LIKE
        // '%Allah''s%', which SQLite reads as the literal text Allah's with a wildcard on each
        // side.
        String statement = "SELECT * FROM duas_data_table WHERE dua_tags LIKE '%" + searchedTag + "%'";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return duasDetailObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                DuasDetailObject duasDetailObject = new DuasDetailObject();
                duasDetailObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                // trim runs before the replacement, so an &nbsp; at either end becomes a space
                // that stays. For example, "&nbsp;Dua " becomes " Dua". replaceAll takes a regex,
                // but "&nbsp;" has no special characters and matches literally. This clean-up is
                // applied to every text column of duas_data_table in this method, getAllDuas and
                // getFavouriteDuas. It is not applied to any other table.
                duasDetailObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTags(cursor.getString(cursor.getColumnIndex("dua_tags"))
                        .trim().replaceAll("&nbsp;", " "));
                // The favourite flag is an int, so it is read raw with no trim or &nbsp; clean-up.
                duasDetailObject.setDuaFavourite(cursor.getInt(cursor.getColumnIndex("dua_favourite")));
                duasDetailObjectList.add(duasDetailObject);
            }
        }
        cursor.close();
        return duasDetailObjectList;
    }

    /**
     * Reads the whole duas_data_table with the same mapping and &nbsp; clean-up as
     * searchDuasByTag. There is no ORDER BY, so rows come in the order SQLite returns them.
     */
    public List<DuasDetailObject> getAllDuas(){
        List<DuasDetailObject> duasDetailObjectList = new ArrayList<>();
        String statement = "SELECT * FROM duas_data_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return duasDetailObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                DuasDetailObject duasDetailObject = new DuasDetailObject();
                duasDetailObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                duasDetailObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTags(cursor.getString(cursor.getColumnIndex("dua_tags"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaFavourite(cursor.getInt(cursor.getColumnIndex("dua_favourite")));
                duasDetailObjectList.add(duasDetailObject);

            }
        }
        cursor.close();
        return duasDetailObjectList;
    }

    /**
     * Reads duas_for_evening_table with the full SupplicationObject mapping, including benefit
     * virtues, exactly as getAfterNamazDuas does.
     */
    public List<SupplicationObject> getEveningDuas(){
        List<SupplicationObject> supplicationObjectList = new ArrayList<>();
        String statement = "SELECT * FROM duas_for_evening_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return supplicationObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject supplicationObject = new SupplicationObject();
                supplicationObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                supplicationObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                supplicationObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                supplicationObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                supplicationObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                supplicationObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                supplicationObject.setDuaBenefitVirtues(cursor.getString(cursor.getColumnIndex("dua_benefit_virtues")).trim());
                supplicationObjectList.add(supplicationObject);
            }
        }
        cursor.close();
        return supplicationObjectList;
    }

    /**
     * Twin of getEveningDuas for duas_for_morning_table; only the table name and the local
     * variable names differ.
     */
    public List<SupplicationObject> getMorningDuas(){
        List<SupplicationObject> morningDuasObjectList = new ArrayList<>();
        String statement = "SELECT * FROM duas_for_morning_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return morningDuasObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SupplicationObject morningDuasObject = new SupplicationObject();
                morningDuasObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                morningDuasObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                morningDuasObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                morningDuasObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                morningDuasObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation")).trim());
                morningDuasObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                morningDuasObject.setDuaBenefitVirtues(cursor.getString(cursor.getColumnIndex("dua_benefit_virtues")).trim());
                morningDuasObjectList.add(morningDuasObject);
            }
        }
        cursor.close();
        return morningDuasObjectList;
    }

    /**
     * Returns only rows whose dua_favourite is exactly 1, the value markDuaFavourite writes. Rows
     * set to 0 by unmarkDuaFavourite, or holding any other number, are left out. The mapping and
     * &nbsp; clean-up match getAllDuas.
     */
    public List<DuasDetailObject> getFavouriteDuas(){
        List<DuasDetailObject> duasDetailObjectList = new ArrayList<>();
        String statement = "SELECT * FROM duas_data_table WHERE dua_favourite = 1";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return duasDetailObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                DuasDetailObject duasDetailObject = new DuasDetailObject();
                duasDetailObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                duasDetailObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTranslation(cursor.getString(cursor.getColumnIndex("dua_translation"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaTags(cursor.getString(cursor.getColumnIndex("dua_tags"))
                        .trim().replaceAll("&nbsp;", " "));
                duasDetailObject.setDuaFavourite(cursor.getInt(cursor.getColumnIndex("dua_favourite")));

                duasDetailObjectList.add(duasDetailObject);
            }
        }
        cursor.close();

        return duasDetailObjectList;
    }

    /**
     * Returns the chapters of one book, each already holding its sub-chapters. For a book with 4
     * chapters this runs 5 queries: one here and one getPillarSubChapters call per chapter row. A
     * bookID with no chapters gives an empty list and no further queries.
     */
    public List<PillarsChapterObject> getPillarsChapters(int bookID){
        List<PillarsChapterObject> pillarsChapterObjectList = new ArrayList<>();
        // bookID is an int appended to the SQL text, so bookID 2 yields SELECT * FROM
        // five_pillars_chapters_table WHERE chapter_book_id = 2.
        String statement = "SELECT * FROM five_pillars_chapters_table WHERE chapter_book_id = "
                + bookID;

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return pillarsChapterObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                PillarsChapterObject pillarsChapterObject = new PillarsChapterObject();
                // Held in a local because it is both stored on the chapter and used as the key for
                // the sub-chapter lookup below.
                int chapterID = cursor.getInt(cursor.getColumnIndex("chapter_id"));
                pillarsChapterObject.setChapterID(chapterID);
                pillarsChapterObject.setChapterBookID(cursor.getInt(cursor.getColumnIndex("chapter_book_id")));
                pillarsChapterObject.setChapterTitle(cursor.getString(cursor.getColumnIndex("chapter_title"))
                        .trim());
                // Runs a second query on the same connection while this cursor is still open; the
                // inner cursor is closed inside getPillarSubChapters before the loop moves on. A
                // chapter with no detail rows gets an empty list, never null.
                pillarsChapterObject.setPillarSubChapterObjectList(getPillarSubChapters(chapterID));
                pillarsChapterObjectList.add(pillarsChapterObject);
            }
        }
        cursor.close();
        return pillarsChapterObjectList;
    }

    /**
     * Returns the detail rows whose sub_chapter_main_id equals the given id, which
     * getPillarsChapters passes as a chapter's chapter_id. It is public, so it can also be called
     * alone for one chapter; on a closed connection it returns an empty list.
     */
    public List<PillarSubChapterObject> getPillarSubChapters(int subChapterMainID){
        List<PillarSubChapterObject> pillarSubChapterObjectList = new ArrayList<>();
        String statement = "SELECT * FROM five_pillars_detail_table WHERE sub_chapter_main_id = "
                + subChapterMainID;

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return pillarSubChapterObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                PillarSubChapterObject pillarSubChapterObject = new PillarSubChapterObject();
                pillarSubChapterObject.setSubChapterID(cursor.getInt(cursor.getColumnIndex("sub_chapter_id")));
                pillarSubChapterObject.setSubChapterMainID(cursor.getInt(cursor.getColumnIndex("sub_chapter_main_id")));
                pillarSubChapterObject.setSubChapterMainTitle(cursor.getString(cursor.getColumnIndex("sub_chapter_main_title"))
                        .trim());
                pillarSubChapterObject.setSubChapterTitle(cursor.getString(cursor.getColumnIndex("sub_chapter_title"))
                        .trim());
                pillarSubChapterObject.setSubChapterDescription(cursor.getString(cursor.getColumnIndex("sub_chapter_description"))
                        .trim());
                pillarSubChapterObjectList.add(pillarSubChapterObject);
            }
        }
        cursor.close();
        return pillarSubChapterObjectList;
    }

    /**
     * Reads every row of six_kalmas_table. Each item carries a title, meaning, Arabic text,
     * transliteration and English and Urdu translations, all trimmed.
     */
    public List<KalmaObject> getKalmas(){
        List<KalmaObject> kalmasObjectList = new ArrayList<>();
        String statement = "SELECT * FROM six_kalmas_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return kalmasObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                KalmaObject kalmaObject = new KalmaObject();
                kalmaObject.setKalmaID(cursor.getInt(cursor.getColumnIndex("kalma_id")));
                kalmaObject.setKalmaTitle(cursor.getString(cursor.getColumnIndex("kalma_title")).trim());
                kalmaObject.setKalmaMeaning(cursor.getString(cursor.getColumnIndex("kalma_meaning")).trim());
                kalmaObject.setKalmaArabic(cursor.getString(cursor.getColumnIndex("kalma_arabic")).trim());
                kalmaObject.setKalmaTransliteration(cursor.getString(cursor.getColumnIndex("kalma_transliteration")).trim());
                kalmaObject.setKalmaEngTranslation(cursor.getString(cursor.getColumnIndex("kalma_eng_translation")).trim());
                kalmaObject.setKalmaUrduTranslation(cursor.getString(cursor.getColumnIndex("kalma_urdu_translation")).trim());
                kalmasObjectList.add(kalmaObject);
            }
        }
        cursor.close();
        return kalmasObjectList;
    }

    /**
     * Reads every masnoon dua with English and Urdu titles and translations; unlike the
     * supplication readers, this mapping reads no transliteration or reference.
     */
    public List<MasnoonDuasObject> getMasnoonDuas(){
        List<MasnoonDuasObject> masnoonDuasObjectList = new ArrayList<>();
        String statement = "SELECT * FROM masnoon_duas_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return masnoonDuasObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                MasnoonDuasObject masnoonDuasObject = new MasnoonDuasObject();
                masnoonDuasObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                masnoonDuasObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                masnoonDuasObject.setDuaTitleEng(cursor.getString(cursor.getColumnIndex("dua_title_eng")).trim());
                masnoonDuasObject.setDuaTitleUrdu(cursor.getString(cursor.getColumnIndex("dua_title_urdu")).trim());
                masnoonDuasObject.setDuaEnglishTranslation(cursor.getString(cursor.getColumnIndex("dua_english_translation")).trim());
                masnoonDuasObject.setDuaUrduTranslation(cursor.getString(cursor.getColumnIndex("dua_urdu_translation")).trim());
                masnoonDuasObjectList.add(masnoonDuasObject);
            }
        }
        cursor.close();
        return masnoonDuasObjectList;
    }

    /**
     * Returns the ayah rows of one surah, filtered by surah_id appended as an int. There is no
     * ORDER BY, so the list comes in SQLite's order, and surah_ayah_index is carried on each item
     * for callers that need ayah order. Five translation columns are read, and each must be
     * non-null because each is trimmed.
     */
    public List<QulDetailObject> getQulDetails(int surahID){
        List<QulDetailObject> qulDetailObjectList = new ArrayList<>();
        String statement = "SELECT * FROM four_qul_table WHERE surah_id = " + surahID;

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return qulDetailObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                QulDetailObject qulDetailObject = new QulDetailObject();
                qulDetailObject.setAyahID(cursor.getInt(cursor.getColumnIndex("ayah_id")));
                qulDetailObject.setSurahID(cursor.getInt(cursor.getColumnIndex("surah_id")));
                qulDetailObject.setSurahAyahIndex(cursor.getInt(cursor.getColumnIndex("surah_ayah_index")));
                qulDetailObject.setAyahArabic(cursor.getString(cursor.getColumnIndex("ayah_arabic")).trim());
                qulDetailObject.setAyahTransliteration(cursor.getString(cursor.getColumnIndex("ayah_transliteration")).trim());
                qulDetailObject.setAyahTransEnglish(cursor.getString(cursor.getColumnIndex("ayah_trans_english")).trim());
                qulDetailObject.setAyahTransHindi(cursor.getString(cursor.getColumnIndex("ayah_trans_hindi")).trim());
                qulDetailObject.setAyahTransIndo(cursor.getString(cursor.getColumnIndex("ayah_trans_indo")).trim());
                qulDetailObject.setAyahTransMalay(cursor.getString(cursor.getColumnIndex("ayah_trans_malay")).trim());
                qulDetailObject.setAyahTransUrdu(cursor.getString(cursor.getColumnIndex("ayah_trans_urdu")).trim());
                qulDetailObjectList.add(qulDetailObject);
            }
        }
        cursor.close();
        return qulDetailObjectList;
    }

    /**
     * Reads every rabbana row, including an audio file name stored as text and an additional-info
     * column. Like every text column here, both are trimmed, so a stored empty string stays empty
     * while a NULL would throw.
     */
    public List<RabbanaObject> getRabbanas(){
        List<RabbanaObject> rabbanaObjectList = new ArrayList<>();
        String statement = "SELECT * FROM forty_rabbanas_table";

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return rabbanaObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                RabbanaObject rabbanaObject = new RabbanaObject();
                rabbanaObject.setDuaID(cursor.getInt(cursor.getColumnIndex("dua_id")));
                rabbanaObject.setDuaTitle(cursor.getString(cursor.getColumnIndex("dua_title")).trim());
                rabbanaObject.setDuaArabic(cursor.getString(cursor.getColumnIndex("dua_arabic")).trim());
                rabbanaObject.setDuaTransliteration(cursor.getString(cursor.getColumnIndex("dua_transliteration")).trim());
                rabbanaObject.setDuaEnglishTranslation(cursor.getString(cursor.getColumnIndex("dua_english_translation")).trim());
                rabbanaObject.setDuaUrduTranslation(cursor.getString(cursor.getColumnIndex("dua_urdu_translation")).trim());
                rabbanaObject.setDuaReference(cursor.getString(cursor.getColumnIndex("dua_reference")).trim());
                rabbanaObject.setDuaAdditionalInfo(cursor.getString(cursor.getColumnIndex("dua_additional_info")).trim());
                rabbanaObject.setDuaAudioName(cursor.getString(cursor.getColumnIndex("dua_audio_name")).trim());
                rabbanaObjectList.add(rabbanaObject);
            }
        }
        cursor.close();
        return rabbanaObjectList;
    }

    /**
     * Filters sayings_of_sahaba_table by its int saying_category, which is appended to the SQL
     * text; a category with no rows gives an empty list. saying_favourite is read raw, and no
     * method in this class writes it.
     */
    public List<SayingsSahabaObject> getSayingsSahaba(int sayingCategory){
        List<SayingsSahabaObject> sayingsSahabaObjectList = new ArrayList<>();
        String statement = "SELECT * FROM sayings_of_sahaba_table WHERE saying_category = " + sayingCategory;

        // Check if the database is open
        if (database == null || !database.isOpen()) {
            return sayingsSahabaObjectList;
        }

        // Execute query to read the record from the table
        Cursor cursor = database.rawQuery(statement, null);

        // Check if data exists in the cursor
        if (cursor != null && cursor.getCount() > 0) {
            // Iterate all records
            while (cursor.moveToNext()) {
                SayingsSahabaObject sayingsSahabaObject = new SayingsSahabaObject();
                sayingsSahabaObject.setSayingID(cursor.getInt(cursor.getColumnIndex("saying_id")));
                sayingsSahabaObject.setSayingCategory(cursor.getInt(cursor.getColumnIndex("saying_category")));
                sayingsSahabaObject.setSayingText(cursor.getString(cursor.getColumnIndex("saying_text")).trim());
                sayingsSahabaObject.setSayingFavourite(cursor.getInt(cursor.getColumnIndex("saying_favourite")));
                sayingsSahabaObjectList.add(sayingsSahabaObject);
            }
        }
        cursor.close();
        return sayingsSahabaObjectList;
    }

}
