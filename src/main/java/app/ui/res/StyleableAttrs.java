/*
 * Holds 95 fixed int tables, ARRAY_1 through ARRAY_95, and int constants named ARRAY_n_INDEX_k
 * that pick one position inside the table with the same n. Each constant's value is the k in its
 * own name. Each one falls inside the bounds of its table, so ARRAY_n[ARRAY_n_INDEX_k] never
 * throws. Every table lists its entries in strictly ascending order, so no value repeats within
 * one table and position 0 holds the smallest. All declared fields are static and final, and no
 * method or mutable field is declared, so no call order or shared state needs managing beyond
 * class loading.
 */
package app.ui.res;

/**
 * Styleable attribute arrays. A field named ARRAY_n_INDEX_k holds the position k
 * of an attribute inside ARRAY_n.
 */
public final class StyleableAttrs {
	/**
	 * ARRAY_13 has two entries, so 0 and 1 are its only valid positions, and ARRAY_13_INDEX_1
	 * selects 2130903564. Like every index constant here, this is a compile-time constant that
	 * Java copies into each class reading it when that class is compiled. Changing a value here
	 * therefore reaches callers only once they are recompiled as well.
	 */
	public static final int ARRAY_13_INDEX_0 = 0;
	public static final int ARRAY_13_INDEX_1 = 1;

	/**
	 * These seven constants cover every position of ARRAY_19, which has exactly seven entries. For
	 * example, ARRAY_19_INDEX_3 picks ARRAY_19[3], which is 2130903446. An index constant only
	 * makes sense with its own table, because position 3 holds a different value in any other
	 * array.
	 */
	public static final int ARRAY_19_INDEX_0 = 0;
	public static final int ARRAY_19_INDEX_1 = 1;
	public static final int ARRAY_19_INDEX_2 = 2;
	public static final int ARRAY_19_INDEX_3 = 3;
	public static final int ARRAY_19_INDEX_4 = 4;
	public static final int ARRAY_19_INDEX_5 = 5;
	public static final int ARRAY_19_INDEX_6 = 6;

	/**
	 * All twelve positions of ARRAY_21 are named, 0 to 11. Because entries sit in ascending order,
	 * inserting a new value into ARRAY_21 moves every later entry up one place. Each constant from
	 * that point onward would then have to rise by one to keep selecting the same value.
	 */
	public static final int ARRAY_21_INDEX_0 = 0;
	public static final int ARRAY_21_INDEX_1 = 1;
	public static final int ARRAY_21_INDEX_2 = 2;
	public static final int ARRAY_21_INDEX_3 = 3;
	public static final int ARRAY_21_INDEX_4 = 4;
	public static final int ARRAY_21_INDEX_5 = 5;
	public static final int ARRAY_21_INDEX_6 = 6;
	public static final int ARRAY_21_INDEX_7 = 7;
	public static final int ARRAY_21_INDEX_8 = 8;
	public static final int ARRAY_21_INDEX_9 = 9;
	public static final int ARRAY_21_INDEX_10 = 10;
	public static final int ARRAY_21_INDEX_11 = 11;

	/**
	 * ARRAY_22 has thirteen entries, positions 0 to 12, and these constants name positions 0 to
	 * 11. Position 12 holds 2130903745.
	 */
	public static final int ARRAY_22_INDEX_0 = 0;
	public static final int ARRAY_22_INDEX_1 = 1;
	public static final int ARRAY_22_INDEX_2 = 2;
	public static final int ARRAY_22_INDEX_3 = 3;
	public static final int ARRAY_22_INDEX_4 = 4;
	public static final int ARRAY_22_INDEX_5 = 5;
	public static final int ARRAY_22_INDEX_6 = 6;
	public static final int ARRAY_22_INDEX_7 = 7;
	public static final int ARRAY_22_INDEX_8 = 8;
	public static final int ARRAY_22_INDEX_9 = 9;
	public static final int ARRAY_22_INDEX_10 = 10;
	public static final int ARRAY_22_INDEX_11 = 11;

	/**
	 * ARRAY_24 is the only table with a single index constant whose value is not 0. The value 3
	 * picks its fourth entry, 2130903166, while positions 0 to 2 and 4 to 12 have no name here.
	 */
	public static final int ARRAY_24_INDEX_3 = 3;

	/**
	 * ARRAY_25 has 41 entries, so its valid positions run from 0 to 40. These constants start at
	 * position 0, which holds 16842804.
	 */
	public static final int ARRAY_25_INDEX_0 = 0;
	public static final int ARRAY_25_INDEX_1 = 1;
	public static final int ARRAY_25_INDEX_2 = 2;
	public static final int ARRAY_25_INDEX_3 = 3;
	public static final int ARRAY_25_INDEX_4 = 4;
	public static final int ARRAY_25_INDEX_5 = 5;
	public static final int ARRAY_25_INDEX_6 = 6;
	public static final int ARRAY_25_INDEX_7 = 7;
	public static final int ARRAY_25_INDEX_8 = 8;
	public static final int ARRAY_25_INDEX_9 = 9;
	public static final int ARRAY_25_INDEX_10 = 10;
	public static final int ARRAY_25_INDEX_11 = 11;
	public static final int ARRAY_25_INDEX_12 = 12;
	public static final int ARRAY_25_INDEX_13 = 13;
	public static final int ARRAY_25_INDEX_14 = 14;
	public static final int ARRAY_25_INDEX_15 = 15;
	public static final int ARRAY_25_INDEX_16 = 16;
	public static final int ARRAY_25_INDEX_17 = 17;
	public static final int ARRAY_25_INDEX_18 = 18;
	public static final int ARRAY_25_INDEX_19 = 19;
	public static final int ARRAY_25_INDEX_20 = 20;
	public static final int ARRAY_25_INDEX_21 = 21;
	public static final int ARRAY_25_INDEX_22 = 22;
	public static final int ARRAY_25_INDEX_23 = 23;
	public static final int ARRAY_25_INDEX_24 = 24;
	public static final int ARRAY_25_INDEX_25 = 25;
	public static final int ARRAY_25_INDEX_26 = 26;
	public static final int ARRAY_25_INDEX_27 = 27;
	public static final int ARRAY_25_INDEX_28 = 28;
	public static final int ARRAY_25_INDEX_29 = 29;
	public static final int ARRAY_25_INDEX_30 = 30;
	public static final int ARRAY_25_INDEX_31 = 31;
	public static final int ARRAY_25_INDEX_32 = 32;
	public static final int ARRAY_25_INDEX_33 = 33;
	public static final int ARRAY_25_INDEX_34 = 34;
	public static final int ARRAY_25_INDEX_35 = 35;
	public static final int ARRAY_25_INDEX_36 = 36;
	/**
	 * Position 37 of ARRAY_25 has no constant, and the next one keeps the raw position 38 rather
	 * than closing the gap. Each constant equals an array position, not a count of the constants
	 * before it. ARRAY_25_INDEX_38 therefore selects 2130903749, while position 37 holds
	 * 2130903745.
	 */
	public static final int ARRAY_25_INDEX_38 = 38;
	public static final int ARRAY_25_INDEX_39 = 39;
	public static final int ARRAY_25_INDEX_40 = 40;

	/**
	 * All seven positions of ARRAY_26 are named. ARRAY_26_INDEX_0 selects 2130903176, the smallest
	 * of its entries, and ARRAY_26_INDEX_6 selects the largest, 2130903756.
	 */
	public static final int ARRAY_26_INDEX_0 = 0;
	public static final int ARRAY_26_INDEX_1 = 1;
	public static final int ARRAY_26_INDEX_2 = 2;
	public static final int ARRAY_26_INDEX_3 = 3;
	public static final int ARRAY_26_INDEX_4 = 4;
	public static final int ARRAY_26_INDEX_5 = 5;
	public static final int ARRAY_26_INDEX_6 = 6;

	/**
	 * ARRAY_35 and ARRAY_37 both start with 2130903122, so ARRAY_35_INDEX_0 and ARRAY_37_INDEX_0
	 * select the same value. ARRAY_35_INDEX_1, which selects 2130903123, has no counterpart in the
	 * one-entry ARRAY_37.
	 */
	public static final int ARRAY_35_INDEX_0 = 0;
	public static final int ARRAY_35_INDEX_1 = 1;

	/**
	 * ARRAY_37 has a single entry, so 0 is its only valid position, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ARRAY_37_INDEX_0 = 0;

	/**
	 * These two constants name both entries of ARRAY_38, 2130903487 and 2130903569.
	 */
	public static final int ARRAY_38_INDEX_0 = 0;
	public static final int ARRAY_38_INDEX_1 = 1;

	/**
	 * These three constants name every position of ARRAY_41. ARRAY_41_INDEX_2 selects its last
	 * entry, 2130903423.
	 */
	public static final int ARRAY_41_INDEX_0 = 0;
	public static final int ARRAY_41_INDEX_1 = 1;
	public static final int ARRAY_41_INDEX_2 = 2;

	/**
	 * The value 16843296 that this selects sits at position 0 of ARRAY_50 but at position 2 of
	 * ARRAY_73. A value's index depends on the table holding it, not on the value itself.
	 */
	public static final int ARRAY_50_INDEX_0 = 0;

	/**
	 * ARRAY_51 has 21 entries, positions 0 to 20. Its first five constants select 16842964 and
	 * then 16843191 to 16843194.
	 */
	public static final int ARRAY_51_INDEX_0 = 0;
	public static final int ARRAY_51_INDEX_1 = 1;
	public static final int ARRAY_51_INDEX_2 = 2;
	public static final int ARRAY_51_INDEX_3 = 3;
	public static final int ARRAY_51_INDEX_4 = 4;
	public static final int ARRAY_51_INDEX_5 = 5;
	public static final int ARRAY_51_INDEX_6 = 6;
	public static final int ARRAY_51_INDEX_7 = 7;
	public static final int ARRAY_51_INDEX_8 = 8;
	public static final int ARRAY_51_INDEX_9 = 9;
	public static final int ARRAY_51_INDEX_10 = 10;
	public static final int ARRAY_51_INDEX_11 = 11;
	public static final int ARRAY_51_INDEX_12 = 12;
	public static final int ARRAY_51_INDEX_13 = 13;
	public static final int ARRAY_51_INDEX_14 = 14;
	public static final int ARRAY_51_INDEX_15 = 15;
	public static final int ARRAY_51_INDEX_16 = 16;
	/**
	 * Positions 17 and 18 of ARRAY_51, which hold 2130903742 and 2130903745, have no constant, so
	 * the numbering jumps from 16 to 19. ARRAY_51_INDEX_19 selects 2130903785 and
	 * ARRAY_51_INDEX_20 selects 2130903786.
	 */
	public static final int ARRAY_51_INDEX_19 = 19;
	public static final int ARRAY_51_INDEX_20 = 20;

	/**
	 * The constants for ARRAY_53 start at 1. Position 0, which holds 16843277, has no name, and
	 * ARRAY_53_INDEX_1 selects 2130903310. The table's nine entries give valid positions 0 to 8.
	 */
	public static final int ARRAY_53_INDEX_1 = 1;
	public static final int ARRAY_53_INDEX_2 = 2;
	public static final int ARRAY_53_INDEX_3 = 3;
	public static final int ARRAY_53_INDEX_4 = 4;
	public static final int ARRAY_53_INDEX_5 = 5;
	public static final int ARRAY_53_INDEX_6 = 6;
	public static final int ARRAY_53_INDEX_7 = 7;
	public static final int ARRAY_53_INDEX_8 = 8;

	/**
	 * All ten positions of ARRAY_54 are named. Its first four entries, 16843191 to 16843194, also
	 * appear in ARRAY_51, but one place further along there. ARRAY_54_INDEX_0 and ARRAY_51_INDEX_1
	 * select the same value.
	 */
	public static final int ARRAY_54_INDEX_0 = 0;
	public static final int ARRAY_54_INDEX_1 = 1;
	public static final int ARRAY_54_INDEX_2 = 2;
	public static final int ARRAY_54_INDEX_3 = 3;
	public static final int ARRAY_54_INDEX_4 = 4;
	public static final int ARRAY_54_INDEX_5 = 5;
	public static final int ARRAY_54_INDEX_6 = 6;
	public static final int ARRAY_54_INDEX_7 = 7;
	public static final int ARRAY_54_INDEX_8 = 8;
	public static final int ARRAY_54_INDEX_9 = 9;

	/**
	 * ARRAY_55 has ten entries, positions 0 to 9. ARRAY_55_INDEX_0 selects 16843237.
	 */
	public static final int ARRAY_55_INDEX_0 = 0;
	public static final int ARRAY_55_INDEX_1 = 1;
	public static final int ARRAY_55_INDEX_2 = 2;
	public static final int ARRAY_55_INDEX_3 = 3;
	public static final int ARRAY_55_INDEX_4 = 4;
	/**
	 * Positions 5 to 7 of ARRAY_55 (2130903742, 2130903745 and 2130903779) have no constant.
	 * Numbering resumes at 8, which selects 2130903785.
	 */
	public static final int ARRAY_55_INDEX_8 = 8;
	public static final int ARRAY_55_INDEX_9 = 9;

	/**
	 * ARRAY_56 and ARRAY_57 hold the same two values in the same order, so their index constants
	 * select equal values. Each array initializer still creates its own object, so comparing the
	 * two with == gives false, while Arrays.equals compares their contents and gives true.
	 */
	public static final int ARRAY_56_INDEX_0 = 0;
	public static final int ARRAY_56_INDEX_1 = 1;

	public static final int ARRAY_57_INDEX_0 = 0;
	public static final int ARRAY_57_INDEX_1 = 1;

	/**
	 * ARRAY_58 holds the pair 2130903742, 2130903745, which also appears as adjacent entries in
	 * other tables such as ARRAY_75 and ARRAY_88, each time at different positions.
	 */
	public static final int ARRAY_58_INDEX_0 = 0;
	public static final int ARRAY_58_INDEX_1 = 1;

	/**
	 * ARRAY_59 equals ARRAY_60 without its first entry, so each value sits one position lower
	 * here. ARRAY_59_INDEX_0 and ARRAY_60_INDEX_1 both select 16844159, and ARRAY_59_INDEX_1
	 * matches ARRAY_60_INDEX_2 on 2130903568.
	 */
	public static final int ARRAY_59_INDEX_0 = 0;
	public static final int ARRAY_59_INDEX_1 = 1;

	/**
	 * The three constants cover all of ARRAY_60. ARRAY_60_INDEX_0 selects 16842804, the entry that
	 * ARRAY_59 lacks.
	 */
	public static final int ARRAY_60_INDEX_0 = 0;
	public static final int ARRAY_60_INDEX_1 = 1;
	public static final int ARRAY_60_INDEX_2 = 2;

	/**
	 * ARRAY_72 has one entry, 2130903129, so this is its only valid index.
	 */
	public static final int ARRAY_72_INDEX_0 = 0;

	/**
	 * The ten entries of ARRAY_74 climb from 2130903281 but skip 2130903286, so a position cannot
	 * be found by subtracting the first entry from a value. ARRAY_74_INDEX_5 selects 2130903287,
	 * not 2130903286.
	 */
	public static final int ARRAY_74_INDEX_0 = 0;
	public static final int ARRAY_74_INDEX_1 = 1;
	public static final int ARRAY_74_INDEX_2 = 2;
	public static final int ARRAY_74_INDEX_3 = 3;
	public static final int ARRAY_74_INDEX_4 = 4;
	public static final int ARRAY_74_INDEX_5 = 5;
	public static final int ARRAY_74_INDEX_6 = 6;
	public static final int ARRAY_74_INDEX_7 = 7;
	public static final int ARRAY_74_INDEX_8 = 8;
	public static final int ARRAY_74_INDEX_9 = 9;

	/**
	 * All eight positions of ARRAY_78 are named. ARRAY_78_INDEX_7 selects its last entry,
	 * 2130903627.
	 */
	public static final int ARRAY_78_INDEX_0 = 0;
	public static final int ARRAY_78_INDEX_1 = 1;
	public static final int ARRAY_78_INDEX_2 = 2;
	public static final int ARRAY_78_INDEX_3 = 3;
	public static final int ARRAY_78_INDEX_4 = 4;
	public static final int ARRAY_78_INDEX_5 = 5;
	public static final int ARRAY_78_INDEX_6 = 6;
	public static final int ARRAY_78_INDEX_7 = 7;

	/**
	 * ARRAY_85 has 25 entries, and all are named. The values run without a break from 2130903801
	 * to 2130903822 and then continue at 2130903824, so ARRAY_85_INDEX_21 selects 2130903822 and
	 * ARRAY_85_INDEX_22 selects 2130903824.
	 */
	public static final int ARRAY_85_INDEX_0 = 0;
	public static final int ARRAY_85_INDEX_1 = 1;
	public static final int ARRAY_85_INDEX_2 = 2;
	public static final int ARRAY_85_INDEX_3 = 3;
	public static final int ARRAY_85_INDEX_4 = 4;
	public static final int ARRAY_85_INDEX_5 = 5;
	public static final int ARRAY_85_INDEX_6 = 6;
	public static final int ARRAY_85_INDEX_7 = 7;
	public static final int ARRAY_85_INDEX_8 = 8;
	public static final int ARRAY_85_INDEX_9 = 9;
	public static final int ARRAY_85_INDEX_10 = 10;
	public static final int ARRAY_85_INDEX_11 = 11;
	public static final int ARRAY_85_INDEX_12 = 12;
	public static final int ARRAY_85_INDEX_13 = 13;
	public static final int ARRAY_85_INDEX_14 = 14;
	public static final int ARRAY_85_INDEX_15 = 15;
	public static final int ARRAY_85_INDEX_16 = 16;
	public static final int ARRAY_85_INDEX_17 = 17;
	public static final int ARRAY_85_INDEX_18 = 18;
	public static final int ARRAY_85_INDEX_19 = 19;
	public static final int ARRAY_85_INDEX_20 = 20;
	public static final int ARRAY_85_INDEX_21 = 21;
	public static final int ARRAY_85_INDEX_22 = 22;
	public static final int ARRAY_85_INDEX_23 = 23;
	public static final int ARRAY_85_INDEX_24 = 24;

	/**
	 * ARRAY_86 has sixteen entries, positions 0 to 15. Positions 0 to 10 are all named here.
	 */
	public static final int ARRAY_86_INDEX_0 = 0;
	public static final int ARRAY_86_INDEX_1 = 1;
	public static final int ARRAY_86_INDEX_2 = 2;
	public static final int ARRAY_86_INDEX_3 = 3;
	public static final int ARRAY_86_INDEX_4 = 4;
	public static final int ARRAY_86_INDEX_5 = 5;
	public static final int ARRAY_86_INDEX_6 = 6;
	public static final int ARRAY_86_INDEX_7 = 7;
	public static final int ARRAY_86_INDEX_8 = 8;
	public static final int ARRAY_86_INDEX_9 = 9;
	public static final int ARRAY_86_INDEX_10 = 10;
	/**
	 * Positions 11, 13 and 15 of ARRAY_86 have no constant. ARRAY_86_INDEX_12 selects 2130903413
	 * and ARRAY_86_INDEX_14 selects 2130903831.
	 */
	public static final int ARRAY_86_INDEX_12 = 12;
	public static final int ARRAY_86_INDEX_14 = 14;

	/**
	 * ARRAY_87 has one entry, 2130903857, so 0 is its only valid position.
	 */
	public static final int ARRAY_87_INDEX_0 = 0;

	/**
	 * ARRAY_88 has 62 entries, positions 0 to 61, and carries the largest set of index constants
	 * in this class. The first three select 16842766, 16842906 and 16843088.
	 */
	public static final int ARRAY_88_INDEX_0 = 0;
	public static final int ARRAY_88_INDEX_1 = 1;
	public static final int ARRAY_88_INDEX_2 = 2;
	public static final int ARRAY_88_INDEX_3 = 3;
	public static final int ARRAY_88_INDEX_4 = 4;
	public static final int ARRAY_88_INDEX_5 = 5;
	public static final int ARRAY_88_INDEX_6 = 6;
	public static final int ARRAY_88_INDEX_7 = 7;
	public static final int ARRAY_88_INDEX_8 = 8;
	public static final int ARRAY_88_INDEX_9 = 9;
	public static final int ARRAY_88_INDEX_10 = 10;
	public static final int ARRAY_88_INDEX_11 = 11;
	public static final int ARRAY_88_INDEX_12 = 12;
	public static final int ARRAY_88_INDEX_13 = 13;
	public static final int ARRAY_88_INDEX_14 = 14;
	public static final int ARRAY_88_INDEX_15 = 15;
	public static final int ARRAY_88_INDEX_16 = 16;
	public static final int ARRAY_88_INDEX_17 = 17;
	public static final int ARRAY_88_INDEX_18 = 18;
	public static final int ARRAY_88_INDEX_19 = 19;
	public static final int ARRAY_88_INDEX_20 = 20;
	public static final int ARRAY_88_INDEX_21 = 21;
	public static final int ARRAY_88_INDEX_22 = 22;
	public static final int ARRAY_88_INDEX_23 = 23;
	public static final int ARRAY_88_INDEX_24 = 24;
	public static final int ARRAY_88_INDEX_25 = 25;
	public static final int ARRAY_88_INDEX_26 = 26;
	public static final int ARRAY_88_INDEX_27 = 27;
	public static final int ARRAY_88_INDEX_28 = 28;
	public static final int ARRAY_88_INDEX_29 = 29;
	public static final int ARRAY_88_INDEX_30 = 30;
	public static final int ARRAY_88_INDEX_31 = 31;
	public static final int ARRAY_88_INDEX_32 = 32;
	public static final int ARRAY_88_INDEX_33 = 33;
	public static final int ARRAY_88_INDEX_34 = 34;
	public static final int ARRAY_88_INDEX_35 = 35;
	public static final int ARRAY_88_INDEX_36 = 36;
	public static final int ARRAY_88_INDEX_37 = 37;
	public static final int ARRAY_88_INDEX_38 = 38;
	public static final int ARRAY_88_INDEX_39 = 39;
	public static final int ARRAY_88_INDEX_40 = 40;
	public static final int ARRAY_88_INDEX_41 = 41;
	public static final int ARRAY_88_INDEX_42 = 42;
	public static final int ARRAY_88_INDEX_43 = 43;
	public static final int ARRAY_88_INDEX_44 = 44;
	public static final int ARRAY_88_INDEX_45 = 45;
	public static final int ARRAY_88_INDEX_46 = 46;
	public static final int ARRAY_88_INDEX_47 = 47;
	public static final int ARRAY_88_INDEX_48 = 48;
	public static final int ARRAY_88_INDEX_49 = 49;
	public static final int ARRAY_88_INDEX_50 = 50;
	public static final int ARRAY_88_INDEX_51 = 51;
	/**
	 * Positions 52 and 53 of ARRAY_88, which hold 2130903742 and 2130903745, have no constant.
	 * ARRAY_88_INDEX_54 selects 2130903771 and ARRAY_88_INDEX_61 selects the last entry,
	 * 2130903795.
	 */
	public static final int ARRAY_88_INDEX_54 = 54;
	public static final int ARRAY_88_INDEX_55 = 55;
	public static final int ARRAY_88_INDEX_56 = 56;
	public static final int ARRAY_88_INDEX_57 = 57;
	public static final int ARRAY_88_INDEX_58 = 58;
	public static final int ARRAY_88_INDEX_59 = 59;
	public static final int ARRAY_88_INDEX_60 = 60;
	public static final int ARRAY_88_INDEX_61 = 61;

	/**
	 * These name all three entries of ARRAY_89: 16842804, 2130903357 and 2130903358.
	 */
	public static final int ARRAY_89_INDEX_0 = 0;
	public static final int ARRAY_89_INDEX_1 = 1;
	public static final int ARRAY_89_INDEX_2 = 2;

	/**
	 * Unlike the index constants, the int[] fields are not compile-time constants, so callers read
	 * them through the field at run time rather than copying values in at compile time. ARRAY_1
	 * holds 29 ascending entries and has no index constants.
	 */
	public static final int[] ARRAY_1 = { 2130903101, 2130903108, 2130903109, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270,
		2130903271, 2130903307, 2130903323, 2130903324, 2130903348, 2130903432, 2130903438, 2130903444,
		2130903445, 2130903448, 2130903460, 2130903478, 2130903587, 2130903658, 2130903700, 2130903708,
		2130903709, 2130903789, 2130903792, 2130903878, 2130903888, };

	/**
	 * ARRAY_2 holds the single value 16842931, which is also position 0 of ARRAY_32 and of
	 * ARRAY_46.
	 */
	public static final int[] ARRAY_2 = { 16842931, };

	/**
	 * ARRAY_3 holds only 16843071. The same value opens ARRAY_24 and sits at position 3 of
	 * ARRAY_91.
	 */
	public static final int[] ARRAY_3 = { 16843071, };

	/**
	 * ARRAY_4 has length zero, so every index into it throws ArrayIndexOutOfBoundsException and a
	 * loop over it runs no times.
	 */
	public static final int[] ARRAY_4 = {};

	/**
	 * The first two entries of ARRAY_5, 2130903101 and 2130903108, are also the first two of
	 * ARRAY_1, so position 0 or 1 selects the same value in either table.
	 */
	public static final int[] ARRAY_5 = { 2130903101, 2130903108, 2130903218, 2130903432, 2130903792, 2130903888, };

	public static final int[] ARRAY_6 = { 2130903367, 2130903465, };

	public static final int[] ARRAY_7 = { 16842994, 2130903158, 2130903159, 2130903576, 2130903577, 2130903655, 2130903752, 2130903754, };

	/**
	 * ARRAY_8 and ARRAY_80 hold the same six values in the same order but are distinct array
	 * objects.
	 */
	public static final int[] ARRAY_8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533, };

	public static final int[] ARRAY_9 = { 16842960, 16843161, };

	public static final int[] ARRAY_10 = { 16843161, 16843849, 16843850, 16843851, };

	public static final int[] ARRAY_11 = { 16842964, 16843919, 16844096, 2130903348, 2130903368, 2130903565, 2130903566, 2130903783, };

	public static final int[] ARRAY_12 = { 2130903777, 2130903778, 2130903780, 2130903781, };

	public static final int[] ARRAY_13 = { 2130903563, 2130903564, };

	public static final int[] ARRAY_14 = { 16843033, 2130903768, 2130903876, 2130903877, };

	public static final int[] ARRAY_15 = { 16843074, 2130903873, 2130903874, 2130903875, };

	public static final int[] ARRAY_16 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667, };

	public static final int[] ARRAY_17 = { 16842804, 2130903095, 2130903096, 2130903097, 2130903098, 2130903099, 2130903332, 2130903333,
		2130903334, 2130903335, 2130903337, 2130903338, 2130903339, 2130903340, 2130903391, 2130903413,
		2130903421, 2130903499, 2130903568, 2130903831, 2130903859, };

	/**
	 * ARRAY_18 is the longest table, with 125 entries, positions 0 to 124. No index constants are
	 * declared for it.
	 */
	public static final int[] ARRAY_18 = { 16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
		2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
		2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
		2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
		2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903094, 2130903134, 2130903151,
		2130903152, 2130903153, 2130903154, 2130903155, 2130903161, 2130903162, 2130903174, 2130903181,
		2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903237,
		2130903238, 2130903245, 2130903279, 2130903320, 2130903321, 2130903322, 2130903325, 2130903327,
		2130903342, 2130903343, 2130903345, 2130903346, 2130903347, 2130903444, 2130903459, 2130903572,
		2130903573, 2130903574, 2130903575, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582,
		2130903583, 2130903584, 2130903585, 2130903586, 2130903678, 2130903679, 2130903680, 2130903699,
		2130903701, 2130903714, 2130903716, 2130903717, 2130903718, 2130903737, 2130903738, 2130903739,
		2130903740, 2130903765, 2130903766, 2130903799, 2130903842, 2130903844, 2130903845, 2130903846,
		2130903848, 2130903849, 2130903850, 2130903851, 2130903854, 2130903855, 2130903890, 2130903891,
		2130903892, 2130903893, 2130903918, 2130903927, 2130903928, 2130903929, 2130903930, 2130903931,
		2130903932, 2130903933, 2130903934, 2130903935, 2130903936, };

	public static final int[] ARRAY_19 = { 2130903102, 2130903112, 2130903114, 2130903446, 2130903629, 2130903661, 2130903917, };

	/**
	 * The last three entries of ARRAY_20, at positions 8 to 10, are the whole of ARRAY_44, where
	 * the same values sit at positions 0 to 2.
	 */
	public static final int[] ARRAY_20 = { 2130903110, 2130903348, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903439,
		2130903672, 2130903674, 2130903675, };

	public static final int[] ARRAY_21 = { 2130903110, 2130903348, 2130903470, 2130903473, 2130903475, 2130903476, 2130903479, 2130903491,
		2130903492, 2130903493, 2130903498, 2130903636, };

	public static final int[] ARRAY_22 = { 16843840, 2130903110, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128, 2130903130,
		2130903131, 2130903132, 2130903426, 2130903742, 2130903745, };

	public static final int[] ARRAY_23 = { 2130903082, };

	public static final int[] ARRAY_24 = { 16843071, 16843072, 2130903165, 2130903166, 2130903167, 2130903169, 2130903170, 2130903171,
		2130903272, 2130903273, 2130903274, 2130903275, 2130903276, };

	public static final int[] ARRAY_25 = { 16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903177, 2130903178, 2130903179,
		2130903180, 2130903182, 2130903183, 2130903184, 2130903186, 2130903187, 2130903188, 2130903189,
		2130903190, 2130903191, 2130903192, 2130903197, 2130903198, 2130903199, 2130903201, 2130903211,
		2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903359, 2130903437,
		2130903449, 2130903453, 2130903727, 2130903742, 2130903745, 2130903749, 2130903856, 2130903860, };

	public static final int[] ARRAY_26 = { 2130903176, 2130903193, 2130903194, 2130903195, 2130903741, 2130903755, 2130903756, };

	public static final int[] ARRAY_27 = { 2130903221, 2130903222, 2130903277, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373,
		2130903374, 2130903375, 2130903632, 2130903732, 2130903734, 2130903784, 2130903878, 2130903879,
		2130903889, };

	public static final int[] ARRAY_28 = { 2130903507, 2130903508, };

	public static final int[] ARRAY_29 = { 16843173, 16843551, 2130903083, };

	public static final int[] ARRAY_30 = { 16843015, 2130903156, 2130903163, 2130903164, };

	public static final int[] ARRAY_31 = { 2130903495, 2130903782, };

	public static final int[] ARRAY_32 = { 16842931, 2130903504, 2130903505, 2130903506, 2130903551, 2130903560, 2130903561, };

	public static final int[] ARRAY_33 = { 2130903091, 2130903092, 2130903116, 2130903223, 2130903336, 2130903425, 2130903763, 2130903863, };

	public static final int[] ARRAY_34 = { 2130903348, 2130903376, 2130903437, 2130903749, 2130903753, };

	public static final int[] ARRAY_35 = { 2130903122, 2130903123, };

	public static final int[] ARRAY_36 = { 16842766, 2130903110, 2130903111, 2130903133, 2130903348, 2130903359, 2130903383, 2130903384,
		2130903437, 2130903447, 2130903631, 2130903706, 2130903727, 2130903742, 2130903745, 2130903749,
		2130903914, };

	public static final int[] ARRAY_37 = { 2130903122, };

	public static final int[] ARRAY_38 = { 2130903487, 2130903569, };

	public static final int[] ARRAY_39 = { 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, };

	public static final int[] ARRAY_40 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903412, 2130903420, 2130903421, 2130903422,
		2130903913, };

	public static final int[] ARRAY_41 = { 16843017, 16843264, 2130903423, };

	public static final int[] ARRAY_42 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051, };

	public static final int[] ARRAY_43 = { 16843173, 16844052, };

	public static final int[] ARRAY_44 = { 2130903672, 2130903674, 2130903675, };

	public static final int[] ARRAY_45 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903324, 2130903326, 2130903635, 2130903748, };

	public static final int[] ARRAY_46 = { 16842931, 16842996, 16842997, 16843137, };

	public static final int[] ARRAY_47 = { 16843436, 16843437, };

	public static final int[] ARRAY_48 = { 2130903103, 2130903104, 2130903105, 2130903106, };

	public static final int[] ARRAY_49 = { 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, };

	public static final int[] ARRAY_50 = { 16843296, };

	public static final int[] ARRAY_51 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903110, 2130903111, 2130903286,
		2130903348, 2130903448, 2130903450, 2130903451, 2130903452, 2130903454, 2130903455, 2130903727,
		2130903742, 2130903745, 2130903785, 2130903786, };

	public static final int[] ARRAY_52 = { 2130903175, 2130903741, 2130903756, };

	/**
	 * Position 0 of ARRAY_53 holds 16843277, the one entry without an index constant.
	 */
	public static final int[] ARRAY_53 = { 16843277, 2130903310, 2130903311, 2130903312, 2130903313, 2130903715, 2130903937, 2130903938,
		2130903939, };

	public static final int[] ARRAY_54 = { 16843191, 16843192, 16843193, 16843194, 2130903471, 2130903480, 2130903481, 2130903488,
		2130903489, 2130903493, };

	public static final int[] ARRAY_55 = { 16843237, 2130903168, 2130903177, 2130903179, 2130903727, 2130903742, 2130903745, 2130903779,
		2130903785, 2130903786, };

	public static final int[] ARRAY_56 = { 2130903163, 2130903915, };

	public static final int[] ARRAY_57 = { 2130903163, 2130903915, };

	public static final int[] ARRAY_58 = { 2130903742, 2130903745, };

	public static final int[] ARRAY_59 = { 16844159, 2130903568, };

	public static final int[] ARRAY_60 = { 16842804, 16844159, 2130903568, };

	/**
	 * ARRAY_61 has six entries. Five of them, all except 16843232, also appear in ARRAY_62 at
	 * different positions.
	 */
	public static final int[] ARRAY_61 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232, };

	public static final int[] ARRAY_62 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903073, 2130903084, 2130903265,
		2130903454, 2130903455, 2130903662, 2130903747, 2130903895, };

	public static final int[] ARRAY_63 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903705, 2130903787, };

	public static final int[] ARRAY_64 = { 16842964, 16842973, 16843039, 2130903348, 2130903431, 2130903470, 2130903472, 2130903474,
		2130903475, 2130903476, 2130903477, 2130903480, 2130903481, 2130903482, 2130903483, 2130903484,
		2130903485, 2130903486, 2130903490, 2130903493, 2130903636, };

	public static final int[] ARRAY_65 = { 16843126, 16843465, 2130903669, };

	public static final int[] ARRAY_66 = { 2130903776, };

	public static final int[] ARRAY_67 = { 16843065, 2130903204, 2130903205, 2130903428, 2130903461, 2130903462, 2130903463, 2130903464,
		2130903467, 2130903571, 2130903900, };

	public static final int[] ARRAY_68 = { 2130903916, };

	public static final int[] ARRAY_69 = { 2130903671, 2130903677, };

	public static final int[] ARRAY_70 = { 16842948, 16842987, 16842993, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389,
		2130903503, 2130903724, 2130903762, 2130903769, };

	public static final int[] ARRAY_71 = { 2130903466, };

	public static final int[] ARRAY_72 = { 2130903129, };

	public static final int[] ARRAY_73 = { 16842970, 16843039, 16843296, 16843364, 2130903211, 2130903258, 2130903315, 2130903427,
		2130903456, 2130903500, 2130903712, 2130903713, 2130903735, 2130903736, 2130903788, 2130903796,
		2130903920, };

	public static final int[] ARRAY_74 = { 2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903287, 2130903288, 2130903289,
		2130903290, 2130903291, };

	public static final int[] ARRAY_75 = { 2130903742, 2130903745, 2130903785, 2130903786, };

	public static final int[] ARRAY_76 = { 16842788, 16843078, 16843486, 16843487, 2130903429, 2130903430, 2130903496, 2130903497,
		2130903864, 2130903865, 2130903866, 2130903870, 2130903871, 2130903872, 2130903900, 2130903901,
		2130903902, 2130903903, };

	public static final int[] ARRAY_77 = { 2130903759, 2130903760, 2130903761, };

	public static final int[] ARRAY_78 = { 16843039, 2130903072, 2130903087, 2130903107, 2130903110, 2130903111, 2130903348, 2130903627, };

	public static final int[] ARRAY_79 = { 16842930, 16843126, 16843131, 16843362, 2130903700, };

	/**
	 * ARRAY_80 repeats ARRAY_8 entry for entry.
	 */
	public static final int[] ARRAY_80 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533, };

	/**
	 * ARRAY_81 holds only 16843161, which is position 0 of ARRAY_10 and position 1 of ARRAY_9.
	 */
	public static final int[] ARRAY_81 = { 16843161, };

	public static final int[] ARRAY_82 = { 16843044, 16843045, 16843074, 2130903751, 2130903767, 2130903797, 2130903798, 2130903800,
		2130903867, 2130903868, 2130903869, 2130903899, 2130903904, 2130903905, };

	/**
	 * ARRAY_83 holds only 2130903915, the last entry of both ARRAY_56 and ARRAY_57.
	 */
	public static final int[] ARRAY_83 = { 2130903915, };

	public static final int[] ARRAY_84 = { 16842754, 16842994, 16843087, };

	public static final int[] ARRAY_85 = { 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808,
		2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816,
		2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903824, 2130903825,
		2130903826, };

	public static final int[] ARRAY_86 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130903413, 2130903421, 2130903831, 2130903859, };

	public static final int[] ARRAY_87 = { 2130903857, };

	public static final int[] ARRAY_88 = { 16842766, 16842906, 16843088, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143,
		2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903292, 2130903293,
		2130903294, 2130903295, 2130903296, 2130903297, 2130903351, 2130903352, 2130903353, 2130903354,
		2130903355, 2130903356, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365,
		2130903366, 2130903433, 2130903434, 2130903435, 2130903436, 2130903440, 2130903441, 2130903442,
		2130903443, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903694, 2130903695,
		2130903696, 2130903702, 2130903703, 2130903704, 2130903742, 2130903745, 2130903771, 2130903772,
		2130903773, 2130903774, 2130903775, 2130903793, 2130903794, 2130903795, };

	public static final int[] ARRAY_89 = { 16842804, 2130903357, 2130903358, };

	public static final int[] ARRAY_90 = { 16842927, 16843072, 2130903157, 2130903219, 2130903220, 2130903266, 2130903267, 2130903268,
		2130903269, 2130903270, 2130903271, 2130903587, 2130903588, 2130903628, 2130903636, 2130903656,
		2130903657, 2130903700, 2130903789, 2130903790, 2130903791, 2130903878, 2130903880, 2130903881,
		2130903882, 2130903883, 2130903884, 2130903885, 2130903886, 2130903887, };

	/**
	 * ARRAY_91 has seven entries. The first six increase from 16842804 to 16843087, and the last
	 * is 2130903110.
	 */
	public static final int[] ARRAY_91 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903110, };

	public static final int[] ARRAY_92 = { 16842752, 16842970, 2130903673, 2130903676, 2130903861, };

	public static final int[] ARRAY_93 = { 16842964, 2130903110, 2130903111, };

	/**
	 * ARRAY_94 holds only 16842948, which is position 0 of ARRAY_70 and position 1 of ARRAY_45.
	 */
	public static final int[] ARRAY_94 = { 16842948, };

	/**
	 * ARRAY_95 is the last table, with three ascending entries starting at 16842960.
	 */
	public static final int[] ARRAY_95 = { 16842960, 16842994, 16842995, };

}
