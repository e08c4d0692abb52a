/*
 * Opens the bundled duas_database.db asset database at version 2 through SQLiteAssetHelper;
 * setForcedUpgrade(2) makes an upgrade from an older version overwrite the stored database with
 * the asset copy.
 */
package com.dranonor.muslim.duas.database;

import android.content.Context;

public class DuasDatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    public DuasDatabaseHelper(Context context) {
        super(context, "duas_database.db", null, 2);
        setForcedUpgrade(2);
    }
}
