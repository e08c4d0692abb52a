/*
 * Keeps every hand-off value in static fields, so a value lives as long as the process and is
 * shared by every screen that reads it. Each setter stores the reference it is given without
 * copying, and each getter returns that same object. Changes a caller makes to a list after
 * setting it are therefore visible to the screen that reads it. A screen opened before its setter
 * has run gets an empty list, a null object, 0, or the default noted on the field.
 */
package com.dranonor.muslim.duas.prefs;

import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.entity.DuasCategoryObject;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.entity.KalmaObject;
import com.dranonor.muslim.duas.entity.KursiBenefitsObject;
import com.dranonor.muslim.duas.entity.MasnoonDuasObject;
import com.dranonor.muslim.duas.entity.PillarsDataObject;
import com.dranonor.muslim.duas.entity.PillarsHomeObject;
import com.dranonor.muslim.duas.entity.QulHomeObject;
import com.dranonor.muslim.duas.entity.RabbanaObject;
import com.dranonor.muslim.duas.entity.SayingsHomeObject;
import com.dranonor.muslim.duas.entity.SayingsSahabaObject;
import com.dranonor.muslim.duas.entity.SayingsSalafObject;
import com.dranonor.muslim.duas.entity.SupplicationObject;
import com.dranonor.muslim.duas.entity.TasbeehObject;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory hand-off between a list screen and the screen it opens: the list screen sets the
 * values right before startActivity, the next screen reads them. Nothing is persisted.
 */
public class AppPreferences {

    /**
     * Starts as an empty list so a reader that runs before any set sees size 0 instead of null;
     * passing null to the setter brings the null back.
     */
    private static List<DuasDetailObject> selectedDuas = new ArrayList<>();
    /**
     * Index fields default to 0, the first row, when no setter has run.
     */
    private static int selectedPosition;
    /**
     * Object fields stay null until their setter runs, and a reader gets that null back.
     */
    private static DuasCategoryObject selectedCategory;
    /**
     * Defaults to 1, the first category, when no home tile has stored one.
     */
    private static int category = 1;
    private static int selectedIndex;
    private static SayingsHomeObject sayingCategory;
    private static List<SayingsSahabaObject> sahabaSayings = new ArrayList<>();
    private static List<SayingsSalafObject> salafSayings = new ArrayList<>();
    private static List<DaroodSalawaatObject> daroodList = new ArrayList<>();
    private static int kalmaIndex;
    private static List<KalmaObject> kalmaList = new ArrayList<>();
    private static int masnoonDuaIndex;
    private static List<MasnoonDuasObject> masnoonDuaList = new ArrayList<>();
    /**
     * Defaults to 1, the benefits rather than the hadiths.
     */
    private static int benefitType = 1;
    private static int benefitIndex;
    /**
     * Same empty-list default as the other lists.
     */
    private static List<KursiBenefitsObject> benefitList = new ArrayList<>();
    private static PillarsHomeObject selectedPillar;
    /**
     * Set separately from selectedPillar; nothing here keeps the two matching.
     */
    private static PillarsDataObject selectedPillarData;
    private static List<PillarsDataObject> pillarDataList = new ArrayList<>();
    /**
     * Starts as empty text rather than null.
     */
    private static String pillarTitle = "";
    /**
     * Defaults to 1, the benefits section.
     */
    private static int qunootSection = 1;
    private static QulHomeObject selectedQul;
    /**
     * Kept in memory like the other fields; the setters starting with save below differ only in
     * name.
     */
    private static int lastViewedIndex;
    private static List<RabbanaObject> rabbanaObjects = new ArrayList<>();
    private static List<SupplicationObject> supplications = new ArrayList<>();
    private static List<TasbeehObject> tasbeehs = new ArrayList<>();

    public static List<DuasDetailObject> getSelectedDuas() { return selectedDuas; }
    /**
     * Keeps the caller's list itself, so later edits to it reach the reading screen.
     */
    public static void setSelectedDuas(List<DuasDetailObject> duas) { selectedDuas = duas; }

    public static int getSelectedPosition() { return selectedPosition; }
    public static void setSelectedPosition(int position) { selectedPosition = position; }

    public static DuasCategoryObject getSelectedCategory() { return selectedCategory; }
    public static void setSelectedCategory(DuasCategoryObject object) { selectedCategory = object; }

    /** The supplication category 1 to 9 that the home tiles store. */
    public static int getCategory() { return category; }
    /**
     * Stores any int; no check keeps it in the 1 to 9 range.
     */
    public static void setCategory(int value) { category = value; }

    public static int getSelectedIndex() { return selectedIndex; }
    public static void setSelectedIndex(int index) { selectedIndex = index; }

    public static SayingsHomeObject getSayingCategory() { return sayingCategory; }
    public static void setSayingCategory(SayingsHomeObject object) { sayingCategory = object; }

    public static List<SayingsSahabaObject> getSahabaSayings() { return sahabaSayings; }
    public static void setSahabaSayings(List<SayingsSahabaObject> list) { sahabaSayings = list; }

    public static List<SayingsSalafObject> getSalafSayings() { return salafSayings; }
    public static void setSalafSayings(List<SayingsSalafObject> list) { salafSayings = list; }

    public static List<DaroodSalawaatObject> getDaroodList() { return daroodList; }
    public static void setDaroodList(List<DaroodSalawaatObject> list) { daroodList = list; }

    public static int getKalmaIndex() { return kalmaIndex; }
    /**
     * Like the other indexes, not checked against the size of kalmaList.
     */
    public static void setKalmaIndex(int index) { kalmaIndex = index; }

    public static List<KalmaObject> getKalmaList() { return kalmaList; }
    public static void setKalmaList(List<KalmaObject> list) { kalmaList = list; }

    public static int getMasnoonDuaIndex() { return masnoonDuaIndex; }
    public static void setMasnoonDuaIndex(int index) { masnoonDuaIndex = index; }

    public static List<MasnoonDuasObject> getMasnoonDuaList() { return masnoonDuaList; }
    public static void setMasnoonDuaList(List<MasnoonDuasObject> list) { masnoonDuaList = list; }

    /** 1 for the Ayatul Kursi benefits, 2 for its hadiths. */
    public static int getBenefitType() { return benefitType; }
    /**
     * Any int is stored; only 1 and 2 carry a meaning.
     */
    public static void setBenefitType(int type) { benefitType = type; }

    public static int getBenefitIndex() { return benefitIndex; }
    public static void setBenefitIndex(int index) { benefitIndex = index; }

    public static List<KursiBenefitsObject> getBenefitList() { return benefitList; }
    public static void setBenefitList(List<KursiBenefitsObject> list) { benefitList = list; }

    public static PillarsHomeObject getSelectedPillar() { return selectedPillar; }
    public static void setSelectedPillar(PillarsHomeObject object) { selectedPillar = object; }

    public static PillarsDataObject getSelectedPillarData() { return selectedPillarData; }
    public static void setSelectedPillarData(PillarsDataObject object) { selectedPillarData = object; }

    public static List<PillarsDataObject> getPillarDataList() { return pillarDataList; }
    public static void setPillarDataList(List<PillarsDataObject> list) { pillarDataList = list; }

    public static String getPillarTitle() { return pillarTitle; }
    public static void setPillarTitle(String title) { pillarTitle = title; }

    /** 1 for the Qunoot benefits, 2 for when to recite it. */
    public static int getQunootSection() { return qunootSection; }
    /**
     * No check limits it to 1 or 2.
     */
    public static void setQunootSection(int section) { qunootSection = section; }

    public static QulHomeObject getSelectedQul() { return selectedQul; }
    public static void setSelectedQul(QulHomeObject object) { selectedQul = object; }

    public static int getLastViewedIndex() { return lastViewedIndex; }
    /**
     * Overwrites the previous index; a value kept here is gone once the process ends.
     */
    public static void saveLastViewedIndex(int index) { lastViewedIndex = index; }

    public static List<RabbanaObject> getRabbanaObjects() { return rabbanaObjects; }
    /**
     * Holds the caller's list itself, not a copy.
     */
    public static void saveRabbanaObjects(List<RabbanaObject> list) { rabbanaObjects = list; }

    public static List<SupplicationObject> getSupplications() { return supplications; }
    public static void setSupplications(List<SupplicationObject> list) { supplications = list; }

    public static List<TasbeehObject> getTasbeehs() { return tasbeehs; }
    /**
     * Like every setter, stores the reference given, so passing null makes the getter return null.
     */
    public static void setTasbeehs(List<TasbeehObject> list) { tasbeehs = list; }
}
