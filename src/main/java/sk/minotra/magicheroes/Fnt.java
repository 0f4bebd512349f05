/*
 * Holds lookup tables for bitmap font glyphs: two character orders, caFontChar with the full set
 * and caFontChar2 with a shorter one, plus an x offset table and a width table for each named
 * size. The tables line up by index, so slot i of an order array, its XPos table and its Width
 * table all describe one glyph, which starts at XPos[i] and spans Width[i] pixels. The static
 * initializer fills every table once, when the class loads, before any other code can read it.
 * calculatePosX prints the same kind of running offsets, built from iFontCharWidth.
 */
package sk.minotra.magicheroes;

/**
 * All members are static, so the tables belong to the class and are shared by every caller; the
 * class holds no per-instance state.
 */
public class Fnt {
    
    /**
     * Character order of the full glyph set: 68 letters, then symbols and punctuation, then 0 to
     * 9, then space, 120 entries in all. Inserting, removing or moving a character shifts every
     * later index, so every plain XPos and Width table must change to match. Each code here is
     * below 0x8000, so it fits a short.
     */
    public static short[] caFontChar = new short[]{'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' '};
    /**
     * Shorter character order with 77 entries: the same letters as caFontChar except 'Ě' and 'Ï',
     * with no symbols or punctuation, then 0 to 9 and space. Because those two letters are
     * missing, every index from 'É' onward is one or two lower than in caFontChar. The tables
     * whose names contain an extra 2 after the prefix (XPos2…, Width2…) are sized to this order,
     * not to caFontChar.
     */
    public static short[] caFontChar2 = new short[]{'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' '};
    /**
     * The plain XPos/Width pairs (176x220, 240x320, 360x640, 480x800) follow caFontChar's indices.
     * XPos tables are short because offsets pass the byte limit of 127; the 176x220 offsets
     * already reach 364.
     */
    public static short[] iaFontCharXPos176x220;
    public static byte[] iaFontCharWidth176x220;
    public static short[] iaFontCharXPos240x320;
    /**
     * The "2" tables follow caFontChar2's indices. Their offsets reach 2432 in the 480x800 table,
     * so they need short. Their widths, at most 47, still fit in a byte.
     */
    public static short[] iaFontCharXPos2240x320;
    public static byte[] iaFontCharWidth240x320;
    public static byte[] iaFontCharWidth2240x320;
    public static short[] iaFontCharXPos360x640;
    public static byte[] iaFontCharWidth360x640;
    public static short[] iaFontCharXPos2360x640;
    public static byte[] iaFontCharWidth2360x640;
    public static short[] iaFontCharXPos480x800;
    public static short[] iaFontCharXPos2480x800;
    public static byte[] iaFontCharWidth480x800;
    public static byte[] iaFontCharWidth2480x800;
    /**
     * Width list held as int rather than byte, with no matching XPos table; calculatePosX turns it
     * into running offsets.
     */
    public static int[] iFontCharWidth;

    static {
        // The array is given 0x7a (122) slots, two more than caFontChar's 120 glyphs. Slot 0 is
        // never assigned and keeps Java's default 0, so glyph 0, 'A', starts at x 0. Every later
        // slot is the previous offset plus the previous glyph's width: 'A' is 3 wide, so 'Æ'
        // starts at 3, and 'Æ' is 5 wide, so 'B' starts at 8.
        short[] xPos = new short[0x7a];
        xPos[1] = 3;
        xPos[2] = 8;
        xPos[3] = 11;
        xPos[4] = 14;
        xPos[5] = 17;
        xPos[6] = 22;
        xPos[7] = 25;
        xPos[8] = 28;
        xPos[9] = 31;
        xPos[10] = 34;
        // 'J' starts at 35 because 'I' (index 10) is only 1 pixel wide: 34 + 1. Narrow glyphs like
        // this are why a single edited width shifts every offset after it.
        xPos[11] = 35;
        xPos[12] = 38;
        xPos[13] = 41;
        xPos[14] = 44;
        xPos[15] = 49;
        xPos[16] = 52;
        xPos[17] = 55;
        xPos[18] = 59;
        xPos[19] = 62;
        xPos[20] = 65;
        xPos[21] = 68;
        xPos[22] = 71;
        xPos[23] = 74;
        xPos[24] = 77;
        xPos[25] = 80;
        xPos[26] = 85;
        xPos[27] = 88;
        xPos[28] = 91;
        xPos[29] = 94;
        xPos[30] = 97;
        xPos[31] = 100;
        xPos[32] = 103;
        xPos[33] = 106;
        xPos[34] = 109;
        xPos[35] = 113;
        xPos[36] = 116;
        xPos[37] = 119;
        xPos[38] = 122;
        xPos[39] = 125;
        xPos[40] = 128;
        xPos[41] = 131;
        xPos[42] = 134;
        xPos[43] = 137;
        xPos[44] = 139;
        xPos[45] = 141;
        xPos[46] = 144;
        xPos[47] = 147;
        xPos[48] = 150;
        xPos[49] = 153;
        xPos[50] = 157;
        xPos[51] = 160;
        xPos[52] = 163;
        xPos[53] = 166;
        xPos[54] = 169;
        xPos[55] = 173;
        xPos[56] = 176;
        xPos[57] = 179;
        xPos[58] = 182;
        xPos[59] = 185;
        xPos[60] = 188;
        xPos[61] = 191;
        xPos[62] = 194;
        xPos[63] = 197;
        xPos[64] = 200;
        xPos[65] = 203;
        xPos[66] = 206;
        xPos[67] = 209;
        xPos[68] = 213;
        xPos[69] = 216;
        xPos[70] = 220;
        xPos[71] = 223;
        xPos[72] = 228;
        xPos[73] = 232;
        xPos[74] = 237;
        xPos[75] = 240;
        xPos[76] = 243;
        xPos[77] = 248;
        xPos[78] = 252;
        xPos[79] = 256;
        xPos[80] = 260;
        xPos[81] = 262;
        xPos[82] = 264;
        xPos[83] = 267;
        xPos[84] = 270;
        xPos[85] = 272;
        xPos[86] = 274;
        xPos[87] = 275;
        xPos[88] = 278;
        xPos[89] = 281;
        xPos[90] = 284;
        xPos[91] = 287;
        xPos[92] = 290;
        xPos[93] = 293;
        xPos[94] = 296;
        xPos[95] = 300;
        xPos[96] = 303;
        xPos[97] = 304;
        xPos[98] = 306;
        xPos[99] = 307;
        xPos[100] = 309;
        xPos[101] = 310;
        xPos[102] = 312;
        xPos[103] = 315;
        xPos[104] = 316;
        xPos[105] = 319;
        xPos[106] = 320;
        xPos[107] = 323;
        xPos[108] = 326;
        xPos[109] = 329;
        xPos[110] = 332;
        xPos[111] = 334;
        xPos[112] = 337;
        xPos[113] = 340;
        xPos[114] = 343;
        xPos[115] = 346;
        xPos[116] = 349;
        xPos[117] = 352;
        xPos[118] = 355;
        xPos[119] = 358;
        xPos[120] = 364;
        xPos[121] = 358;
        // The field keeps a reference to this array. xPos is pointed at a new array before the
        // next table is filled, so the 176x220 offsets stay as set here.
        iaFontCharXPos176x220 = xPos;
        // Widths by caFontChar index. They must agree with the offsets above: 'M' (index 14) is 5
        // wide, and the next offset, xPos[15], is 44 + 5 = 49. Changing a width without shifting
        // every later offset would make glyphs overlap or leave gaps.
        iaFontCharWidth176x220 = new byte[]{3, 5, 3, 3, 3, 5, 3, 3, 3, 3, 1, 3, 3, 3, 5, 3, 3, 4, 3, 3, 3, 3, 3, 3, 3, 5, 3, 3, 3, 3, 3, 3, 3, 3, 4, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 3, 4, 3, 3, 3, 3, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 3, 4, 3, 5, 4, 5, 3, 3, 5, 4, 4, 4, 2, 2, 3, 3, 2, 2, 1, 3, 3, 3, 3, 3, 3, 3, 4, 3, 1, 2, 1, 2, 1, 2, 3, 1, 3, 1, 3, 3, 3, 3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        // A fresh array is needed here. Writing the 240x320 offsets into the previous array would
        // overwrite the table already published in iaFontCharXPos176x220.
        xPos = new short[0x7a];
        // The 240x320 offsets are built the same way from iaFontCharWidth240x320: 'A' is 4 wide,
        // so 'Æ' starts at 4; 'Æ' is 5 wide, so 'B' starts at 9.
        xPos[1] = 4;
        xPos[2] = 9;
        xPos[3] = 13;
        xPos[4] = 17;
        xPos[5] = 21;
        xPos[6] = 26;
        xPos[7] = 29;
        xPos[8] = 32;
        xPos[9] = 36;
        xPos[10] = 40;
        xPos[11] = 41;
        xPos[12] = 45;
        xPos[13] = 49;
        xPos[14] = 52;
        xPos[15] = 57;
        xPos[16] = 61;
        xPos[17] = 65;
        xPos[18] = 70;
        xPos[19] = 74;
        xPos[20] = 78;
        xPos[21] = 82;
        xPos[22] = 86;
        xPos[23] = 89;
        xPos[24] = 93;
        xPos[25] = 98;
        xPos[26] = 103;
        xPos[27] = 108;
        xPos[28] = 112;
        xPos[29] = 116;
        xPos[30] = 120;
        xPos[31] = 124;
        xPos[32] = 128;
        xPos[33] = 132;
        xPos[34] = 136;
        xPos[35] = 140;
        xPos[36] = 144;
        xPos[37] = 148;
        xPos[38] = 152;
        xPos[39] = 155;
        xPos[40] = 158;
        xPos[41] = 161;
        xPos[42] = 164;
        xPos[43] = 167;
        xPos[44] = 169;
        xPos[45] = 171;
        xPos[46] = 174;
        xPos[47] = 177;
        xPos[48] = 180;
        xPos[49] = 184;
        xPos[50] = 188;
        xPos[51] = 192;
        xPos[52] = 196;
        xPos[53] = 200;
        xPos[54] = 204;
        xPos[55] = 208;
        xPos[56] = 212;
        xPos[57] = 216;
        xPos[58] = 220;
        xPos[59] = 224;
        xPos[60] = 228;
        xPos[61] = 232;
        xPos[62] = 236;
        xPos[63] = 240;
        xPos[64] = 244;
        xPos[65] = 248;
        xPos[66] = 253;
        xPos[67] = 257;
        xPos[68] = 261;
        xPos[69] = 266;
        xPos[70] = 271;
        xPos[71] = 276;
        xPos[72] = 281;
        xPos[73] = 286;
        xPos[74] = 289;
        xPos[75] = 294;
        xPos[76] = 298;
        xPos[77] = 303;
        xPos[78] = 308;
        xPos[79] = 313;
        xPos[80] = 318;
        xPos[81] = 320;
        xPos[82] = 322;
        xPos[83] = 325;
        xPos[84] = 328;
        xPos[85] = 330;
        xPos[86] = 332;
        xPos[87] = 333;
        xPos[88] = 338;
        xPos[89] = 341;
        xPos[90] = 344;
        xPos[91] = 347;
        xPos[92] = 352;
        xPos[93] = 355;
        xPos[94] = 360;
        xPos[95] = 365;
        xPos[96] = 368;
        xPos[97] = 369;
        xPos[98] = 370;
        xPos[99] = 371;
        xPos[100] = 372;
        xPos[101] = 373;
        xPos[102] = 375;
        xPos[103] = 378;
        xPos[104] = 379;
        xPos[105] = 383;
        xPos[106] = 384;
        xPos[107] = 388;
        xPos[108] = 390;
        xPos[109] = 393;
        xPos[110] = 397;
        xPos[111] = 399;
        xPos[112] = 403;
        xPos[113] = 407;
        xPos[114] = 411;
        xPos[115] = 415;
        xPos[116] = 419;
        xPos[117] = 423;
        xPos[118] = 427;
        xPos[119] = 431;
        xPos[120] = 443;
        xPos[121] = 431;
        // Publishes the 240x320 offsets before xPos is pointed at the next array.
        iaFontCharXPos240x320 = xPos;
        // 77 slots, one per caFontChar2 entry, with no slot for the end of the last glyph. Index
        // this table by caFontChar2 position, never by caFontChar position.
        xPos = new short[77];
        // Offsets for the larger 240x320 "2" glyphs, built from iaFontCharWidth2240x320: 'A' is 14
        // wide, so 'Æ' starts at 14; 'Æ' is 18 wide, so 'B' starts at 32.
        xPos[1] = 14;
        xPos[2] = 32;
        xPos[3] = 45;
        xPos[4] = 58;
        xPos[5] = 71;
        xPos[6] = 84;
        xPos[7] = 97;
        xPos[8] = 110;
        xPos[9] = 124;
        xPos[10] = 139;
        xPos[11] = 147;
        xPos[12] = 159;
        xPos[13] = 173;
        xPos[14] = 186;
        xPos[15] = 203;
        xPos[16] = 217;
        xPos[17] = 230;
        xPos[18] = 242;
        xPos[19] = 254;
        xPos[20] = 267;
        xPos[21] = 280;
        xPos[22] = 291;
        xPos[23] = 305;
        xPos[24] = 319;
        xPos[25] = 333;
        xPos[26] = 350;
        xPos[27] = 363;
        xPos[28] = 377;
        xPos[29] = 389;
        xPos[30] = 403;
        xPos[31] = 417;
        xPos[32] = 431;
        xPos[33] = 445;
        xPos[34] = 459;
        xPos[35] = 473;
        xPos[36] = 486;
        xPos[37] = 499;
        xPos[38] = 513;
        xPos[39] = 526;
        xPos[40] = 539;
        xPos[41] = 552;
        xPos[42] = 565;
        xPos[43] = 573;
        xPos[44] = 581;
        xPos[45] = 589;
        xPos[46] = 602;
        xPos[47] = 616;
        xPos[48] = 630;
        xPos[49] = 643;
        xPos[50] = 656;
        xPos[51] = 669;
        xPos[52] = 682;
        xPos[53] = 695;
        xPos[54] = 709;
        xPos[55] = 723;
        xPos[56] = 737;
        xPos[57] = 751;
        xPos[58] = 765;
        xPos[59] = 779;
        xPos[60] = 792;
        xPos[61] = 805;
        xPos[62] = 816;
        xPos[63] = 827;
        xPos[64] = 841;
        xPos[65] = 853;
        xPos[66] = 865;
        xPos[67] = 877;
        xPos[68] = 885;
        xPos[69] = 896;
        xPos[70] = 907;
        xPos[71] = 919;
        xPos[72] = 930;
        xPos[73] = 941;
        xPos[74] = 952;
        xPos[75] = 963;
        xPos[76] = 974;
        // Assigned before iaFontCharWidth240x320 below. Assignment order does not matter, since no
        // table is read until the initializer finishes.
        iaFontCharXPos2240x320 = xPos;
        // Widths by caFontChar index for the plain 240x320 table. 'I' (index 10) is 1 pixel wide,
        // which is why xPos[11] above is only 41.
        iaFontCharWidth240x320 = new byte[]{4, 5, 4, 4, 4, 5, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4, 4, 5, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 5, 5, 5, 5, 5, 3, 5, 4, 5, 5, 5, 5, 2, 2, 3, 3, 2, 2, 1, 5, 3, 3, 3, 5, 3, 5, 5, 3, 1, 1, 1, 1, 1, 2, 3, 1, 4, 1, 4, 2, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
        // Widths by caFontChar2 index, used with iaFontCharXPos2240x320. Position 10 ('I') is 8
        // wide, matching the jump from 139 to 147.
        iaFontCharWidth2240x320 = new byte[]{14, 18, 13, 13, 13, 13, 13, 13, 14, 15, 8, 12, 14, 13, 17, 14, 13, 12, 12, 13, 13, 11, 14, 14, 14, 17, 13, 14, 12, 14, 14, 14, 14, 14, 14, 13, 13, 14, 13, 13, 13, 13, 8, 8, 8, 13, 14, 14, 13, 13, 13, 13, 13, 14, 14, 14, 14, 14, 14, 13, 13, 11, 11, 14, 12, 12, 12, 8, 11, 11, 12, 11, 11, 11, 11, 11, 11};
        // New 122-slot array for the plain 360x640 table, indexed like caFontChar. Reusing the old
        // array would corrupt the 240x320 "2" offsets stored in the field above.
        xPos = new short[0x7a];
        // Built from iaFontCharWidth360x640: 'A' is 9 wide and 'Æ' is 12, giving offsets 0, 9, 21
        // for 'A', 'Æ', 'B'.
        xPos[1] = 9;
        xPos[2] = 21;
        xPos[3] = 29;
        xPos[4] = 36;
        xPos[5] = 44;
        xPos[6] = 52;
        xPos[7] = 59;
        xPos[8] = 66;
        xPos[9] = 74;
        xPos[10] = 83;
        xPos[11] = 87;
        xPos[12] = 94;
        xPos[13] = 103;
        xPos[14] = 110;
        xPos[15] = 121;
        xPos[16] = 130;
        xPos[17] = 138;
        xPos[18] = 146;
        xPos[19] = 153;
        xPos[20] = 161;
        xPos[21] = 169;
        xPos[22] = 175;
        xPos[23] = 183;
        xPos[24] = 191;
        xPos[25] = 201;
        xPos[26] = 214;
        xPos[27] = 223;
        xPos[28] = 231;
        xPos[29] = 238;
        xPos[30] = 247;
        xPos[31] = 256;
        xPos[32] = 265;
        xPos[33] = 274;
        xPos[34] = 283;
        xPos[35] = 292;
        xPos[36] = 299;
        xPos[37] = 306;
        xPos[38] = 314;
        xPos[39] = 321;
        xPos[40] = 328;
        xPos[41] = 335;
        xPos[42] = 342;
        xPos[43] = 349;
        xPos[44] = 353;
        xPos[45] = 357;
        xPos[46] = 361;
        xPos[47] = 365;
        xPos[48] = 372;
        xPos[49] = 381;
        xPos[50] = 390;
        xPos[51] = 398;
        xPos[52] = 406;
        xPos[53] = 414;
        xPos[54] = 422;
        xPos[55] = 430;
        xPos[56] = 438;
        xPos[57] = 446;
        xPos[58] = 454;
        xPos[59] = 462;
        xPos[60] = 470;
        xPos[61] = 478;
        xPos[62] = 486;
        xPos[63] = 494;
        xPos[64] = 500;
        xPos[65] = 506;
        xPos[66] = 514;
        xPos[67] = 521;
        xPos[68] = 527;
        xPos[69] = 532;
        xPos[70] = 539;
        xPos[71] = 547;
        xPos[72] = 553;
        xPos[73] = 563;
        xPos[74] = 568;
        xPos[75] = 579;
        xPos[76] = 583;
        xPos[77] = 590;
        xPos[78] = 599;
        xPos[79] = 608;
        xPos[80] = 623;
        xPos[81] = 626;
        xPos[82] = 630;
        xPos[83] = 634;
        xPos[84] = 638;
        xPos[85] = 642;
        xPos[86] = 645;
        xPos[87] = 648;
        xPos[88] = 661;
        xPos[89] = 665;
        xPos[90] = 671;
        xPos[91] = 677;
        xPos[92] = 684;
        xPos[93] = 690;
        xPos[94] = 697;
        xPos[95] = 703;
        xPos[96] = 710;
        xPos[97] = 712;
        xPos[98] = 714;
        xPos[99] = 716;
        xPos[100] = 718;
        xPos[101] = 720;
        xPos[102] = 723;
        xPos[103] = 728;
        xPos[104] = 730;
        xPos[105] = 735;
        xPos[106] = 737;
        xPos[107] = 742;
        xPos[108] = 749;
        xPos[109] = 752;
        xPos[110] = 758;
        xPos[111] = 762;
        xPos[112] = 768;
        xPos[113] = 774;
        xPos[114] = 780;
        xPos[115] = 786;
        xPos[116] = 792;
        xPos[117] = 798;
        xPos[118] = 804;
        xPos[119] = 810;
        xPos[120] = 816;
        xPos[121] = 822;
        // Publishes the plain 360x640 offsets. Slot 121 holds 822, the end of the glyph that
        // starts at 816 and is 6 wide.
        iaFontCharXPos360x640 = xPos;
        // Widths by caFontChar index. Index 25, 'W', is 13 wide, which makes the step from
        // xPos[25] = 201 to xPos[26] = 214.
        iaFontCharWidth360x640 = new byte[]{9, 12, 8, 7, 8, 8, 7, 7, 8, 9, 4, 7, 9, 7, 11, 9, 8, 8, 7, 8, 8, 6, 8, 8, 10, 13, 9, 8, 7, 9, 9, 9, 9, 9, 9, 7, 7, 8, 7, 7, 7, 7, 7, 4, 4, 4, 4, 7, 9, 9, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 6, 6, 8, 7, 6, 5, 7, 8, 6, 10, 5, 11, 4, 7, 9, 9, 15, 3, 4, 4, 4, 4, 3, 3, 13, 4, 6, 6, 7, 6, 7, 6, 7, 2, 2, 2, 2, 2, 3, 5, 2, 5, 2, 5, 7, 3, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
        // 78 slots: one per caFontChar2 entry plus a final slot that marks where the strip ends.
        // The last glyph starts at xPos[76] = 1465 and is 15 wide, so slot 77 holds 1480.
        xPos = new short[78];
        // Built from iaFontCharWidth2360x640: 'A' is 22 wide, so 'Æ' starts at 22; 'Æ' is 28 wide,
        // so 'B' starts at 50.
        xPos[1] = 22;
        xPos[2] = 50;
        xPos[3] = 69;
        xPos[4] = 88;
        xPos[5] = 108;
        xPos[6] = 129;
        xPos[7] = 148;
        xPos[8] = 166;
        xPos[9] = 188;
        xPos[10] = 210;
        xPos[11] = 222;
        xPos[12] = 239;
        xPos[13] = 262;
        xPos[14] = 281;
        xPos[15] = 307;
        xPos[16] = 329;
        xPos[17] = 350;
        xPos[18] = 371;
        xPos[19] = 389;
        xPos[20] = 411;
        xPos[21] = 432;
        xPos[22] = 448;
        xPos[23] = 466;
        xPos[24] = 486;
        xPos[25] = 508;
        xPos[26] = 537;
        xPos[27] = 558;
        xPos[28] = 579;
        xPos[29] = 598;
        xPos[30] = 620;
        xPos[31] = 642;
        xPos[32] = 664;
        xPos[33] = 686;
        xPos[34] = 708;
        xPos[35] = 730;
        xPos[36] = 749;
        xPos[37] = 768;
        xPos[38] = 788;
        xPos[39] = 807;
        xPos[40] = 826;
        xPos[41] = 845;
        xPos[42] = 864;
        xPos[43] = 876;
        xPos[44] = 888;
        xPos[45] = 900;
        xPos[46] = 919;
        xPos[47] = 941;
        xPos[48] = 963;
        xPos[49] = 984;
        xPos[50] = 1005;
        xPos[51] = 1026;
        xPos[52] = 1047;
        xPos[53] = 1068;
        xPos[54] = 1088;
        xPos[55] = 1108;
        xPos[56] = 1128;
        xPos[57] = 1148;
        xPos[58] = 1168;
        xPos[59] = 1189;
        xPos[60] = 1210;
        xPos[61] = 1231;
        xPos[62] = 1247;
        xPos[63] = 1263;
        xPos[64] = 1281;
        xPos[65] = 1300;
        xPos[66] = 1316;
        xPos[67] = 1331;
        xPos[68] = 1344;
        xPos[69] = 1359;
        xPos[70] = 1374;
        xPos[71] = 1389;
        xPos[72] = 1404;
        xPos[73] = 1419;
        xPos[74] = 1435;
        xPos[75] = 1450;
        xPos[76] = 1465;
        xPos[77] = 1480;
        // Publishes the 360x640 "2" offsets, which must be read with caFontChar2 indices.
        iaFontCharXPos2360x640 = xPos;
        // Widths by caFontChar2 index. Position 42, 'Í', is 12 wide, matching the step from 864 to
        // 876 in the offsets above.
        iaFontCharWidth2360x640 = new byte[]{22, 28, 19, 19, 20, 21, 19, 18, 22, 22, 12, 17, 23, 19, 26, 22, 21, 21, 18, 22, 21, 16, 18, 20, 22, 29, 21, 21, 19, 22, 22, 22, 22, 22, 22, 19, 19, 20, 19, 19, 19, 19, 12, 12, 12, 19, 22, 22, 21, 21, 21, 21, 21, 20, 20, 20, 20, 20, 21, 21, 21, 16, 16, 18, 19, 16, 15, 13, 15, 15, 15, 15, 15, 16, 15, 15, 15};
        // New 122-slot array for the plain 480x800 table, so the 360x640 "2" offsets already
        // stored are left untouched.
        xPos = new short[0x7a];
        // Built from iaFontCharWidth480x800: 'A' is 10 wide and 'Æ' is 14, so 'A', 'Æ' and 'B'
        // start at 0, 10 and 24.
        xPos[1] = 10;
        xPos[2] = 24;
        xPos[3] = 33;
        xPos[4] = 42;
        xPos[5] = 52;
        xPos[6] = 62;
        xPos[7] = 71;
        xPos[8] = 79;
        xPos[9] = 89;
        xPos[10] = 100;
        xPos[11] = 106;
        xPos[12] = 113;
        xPos[13] = 123;
        xPos[14] = 132;
        xPos[15] = 145;
        xPos[16] = 156;
        xPos[17] = 166;
        xPos[18] = 176;
        xPos[19] = 184;
        xPos[20] = 194;
        xPos[21] = 205;
        xPos[22] = 213;
        xPos[23] = 223;
        xPos[24] = 233;
        xPos[25] = 243;
        xPos[26] = 258;
        xPos[27] = 268;
        xPos[28] = 278;
        xPos[29] = 286;
        xPos[30] = 296;
        xPos[31] = 306;
        xPos[32] = 316;
        xPos[33] = 326;
        xPos[34] = 336;
        xPos[35] = 346;
        xPos[36] = 355;
        xPos[37] = 364;
        xPos[38] = 374;
        xPos[39] = 383;
        xPos[40] = 392;
        xPos[41] = 401;
        xPos[42] = 410;
        xPos[43] = 419;
        xPos[44] = 425;
        xPos[45] = 431;
        xPos[46] = 437;
        xPos[47] = 443;
        xPos[48] = 452;
        xPos[49] = 463;
        xPos[50] = 474;
        xPos[51] = 484;
        xPos[52] = 494;
        xPos[53] = 504;
        xPos[54] = 514;
        xPos[55] = 524;
        xPos[56] = 534;
        xPos[57] = 544;
        xPos[58] = 554;
        xPos[59] = 564;
        xPos[60] = 574;
        xPos[61] = 584;
        xPos[62] = 595;
        xPos[63] = 606;
        xPos[64] = 614;
        xPos[65] = 622;
        xPos[66] = 632;
        xPos[67] = 640;
        xPos[68] = 648;
        xPos[69] = 655;
        xPos[70] = 663;
        xPos[71] = 673;
        xPos[72] = 681;
        xPos[73] = 691;
        xPos[74] = 697;
        xPos[75] = 709;
        xPos[76] = 715;
        xPos[77] = 724;
        xPos[78] = 736;
        xPos[79] = 748;
        xPos[80] = 761;
        xPos[81] = 765;
        xPos[82] = 770;
        xPos[83] = 776;
        xPos[84] = 782;
        xPos[85] = 787;
        xPos[86] = 791;
        xPos[87] = 792;
        xPos[88] = 802;
        xPos[89] = 807;
        xPos[90] = 814;
        xPos[91] = 821;
        xPos[92] = 828;
        xPos[93] = 835;
        xPos[94] = 843;
        xPos[95] = 851;
        xPos[96] = 858;
        xPos[97] = 860;
        xPos[98] = 862;
        xPos[99] = 864;
        xPos[100] = 866;
        xPos[101] = 868;
        xPos[102] = 872;
        xPos[103] = 877;
        xPos[104] = 879;
        xPos[105] = 885;
        xPos[106] = 887;
        xPos[107] = 893;
        xPos[108] = 903;
        xPos[109] = 907;
        xPos[110] = 915;
        xPos[111] = 921;
        xPos[112] = 929;
        xPos[113] = 937;
        xPos[114] = 945;
        xPos[115] = 953;
        xPos[116] = 961;
        xPos[117] = 969;
        xPos[118] = 977;
        xPos[119] = 985;
        xPos[120] = 999;
        xPos[121] = 1014;
        // Publishes the plain 480x800 offsets, indexed like caFontChar.
        iaFontCharXPos480x800 = xPos;
        // 78 slots, like the 360x640 "2" table: one per caFontChar2 entry plus one more, which
        // holds 2432.
        xPos = new short[78];
        // Built from iaFontCharWidth2480x800: 36 + 47 puts 'B' at 83, and 83 + 32 puts 'C' at 115.
        xPos[1] = 36;
        xPos[2] = 83;
        xPos[3] = 115;
        xPos[4] = 147;
        xPos[5] = 180;
        xPos[6] = 214;
        xPos[7] = 245;
        xPos[8] = 274;
        xPos[9] = 311;
        xPos[10] = 348;
        xPos[11] = 369;
        xPos[12] = 396;
        xPos[13] = 435;
        xPos[14] = 467;
        xPos[15] = 511;
        xPos[16] = 545;
        xPos[17] = 580;
        xPos[18] = 615;
        xPos[19] = 645;
        xPos[20] = 681;
        xPos[21] = 717;
        xPos[22] = 742;
        xPos[23] = 773;
        xPos[24] = 807;
        xPos[25] = 843;
        xPos[26] = 890;
        xPos[27] = 926;
        xPos[28] = 961;
        xPos[29] = 994;
        xPos[30] = 1030;
        xPos[31] = 1066;
        xPos[32] = 1102;
        xPos[33] = 1138;
        xPos[34] = 1174;
        xPos[35] = 1210;
        xPos[36] = 1242;
        xPos[37] = 1274;
        xPos[38] = 1307;
        xPos[39] = 1338;
        xPos[40] = 1369;
        xPos[41] = 1400;
        xPos[42] = 1431;
        xPos[43] = 1452;
        xPos[44] = 1473;
        xPos[45] = 1494;
        xPos[46] = 1526;
        xPos[47] = 1560;
        xPos[48] = 1594;
        xPos[49] = 1629;
        xPos[50] = 1664;
        xPos[51] = 1699;
        xPos[52] = 1734;
        xPos[53] = 1769;
        xPos[54] = 1803;
        xPos[55] = 1837;
        xPos[56] = 1871;
        xPos[57] = 1905;
        xPos[58] = 1939;
        xPos[59] = 1974;
        xPos[60] = 2010;
        xPos[61] = 2046;
        xPos[62] = 2071;
        xPos[63] = 2096;
        xPos[64] = 2127;
        xPos[65] = 2160;
        xPos[66] = 2186;
        xPos[67] = 2210;
        xPos[68] = 2231;
        xPos[69] = 2255;
        xPos[70] = 2279;
        xPos[71] = 2303;
        xPos[72] = 2327;
        xPos[73] = 2351;
        xPos[74] = 2375;
        xPos[75] = 2399;
        xPos[76] = 2423;
        xPos[77] = 2432;
        // Publishes the 480x800 "2" offsets; they must be read with caFontChar2 indices, like the
        // other "2" tables.
        iaFontCharXPos2480x800 = xPos;
        // Widths by caFontChar index for the plain 480x800 table. 'A' is 10 and 'Æ' is 14, which
        // give the first two steps of the offsets above.
        iaFontCharWidth480x800 = new byte[]{10, 14, 9, 9, 10, 10, 9, 8, 10, 11, 6, 7, 10, 9, 13, 11, 10, 10, 8, 10, 11, 8, 10, 10, 10, 15, 10, 10, 8, 10, 10, 10, 10, 10, 10, 9, 9, 10, 9, 9, 9, 9, 9, 6, 6, 6, 6, 9, 11, 11, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 11, 11, 8, 8, 10, 8, 8, 7, 8, 10, 8, 10, 6, 12, 6, 9, 12, 12, 13, 4, 5, 6, 6, 5, 4, 1, 10, 5, 7, 7, 7, 7, 8, 8, 7, 2, 2, 2, 2, 2, 4, 5, 2, 6, 2, 6, 10, 4, 8, 6, 8, 8, 8, 8, 8, 8, 8, 8, 14, 14, 10};
        // Widths by caFontChar2 index for the 480x800 "2" table. Position 10, 'I', is 21 wide,
        // matching the step from 348 to 369.
        iaFontCharWidth2480x800 = new byte[]{36, 47, 32, 32, 33, 34, 31, 29, 37, 37, 21, 27, 39, 32, 44, 34, 35, 35, 30, 36, 36, 25, 31, 34, 36, 47, 36, 35, 33, 36, 36, 36, 36, 36, 36, 32, 32, 33, 31, 31, 31, 31, 21, 21, 21, 32, 34, 34, 35, 35, 35, 35, 35, 34, 34, 34, 34, 34, 35, 36, 36, 25, 25, 31, 33, 26, 24, 21, 24, 24, 24, 24, 24, 24, 24, 24, 24};
        // Widths with no offset table to match, stored as int. calculatePosX reads them to produce
        // the running x offsets that an XPos table needs.
        iFontCharWidth = new int[]{11, 13, 10, 10, 11, 12, 9, 9, 11, 11, 4, 5, 10, 9, 11, 10, 12, 12, 10, 12, 10, 10, 10, 10, 9, 14, 8, 10, 9, 11, 11, 11, 11, 11, 11, 10, 10, 11, 9, 9, 9, 9, 6, 6, 8, 7, 9, 10, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 9, 9, 7, 8, 12, 11, 12, 7, 11, 7, 8, 10, 10, 11, 7, 7, 6, 6, 7, 7, 3, 12, 7, 7, 7, 8, 8, 8, 10, 9, 4, 5, 4, 5, 4, 6, 7, 4, 7, 4, 7, 8, 7, 10, 5, 8, 7, 8, 7, 9, 8, 8, 9, 9};
    }
    
    // Prints the running x offset of each glyph, built from iFontCharWidth.
    public static void calculatePosX()
    {
        // Running left edge; it starts at 0 so the first glyph is placed at the origin, just as
        // slot 0 of every XPos table is 0.
        int iPosX = 0;
        for (int i = 0; i < iFontCharWidth.length; i++)
        {
            // Prints before adding, so each value is the start of glyph i, not its end. With
            // widths 11, 13, 10 the output begins "0, 11, 24, 34, ". The total width after the
            // last glyph is never printed, every value is followed by ", ", and no newline is
            // written.
            System.out.print(iPosX + ", ");
            // Adds this glyph's width so the next iteration prints where the following glyph
            // starts. The sum stays small for byte-range widths, so int cannot overflow here.
            iPosX = iPosX + iFontCharWidth[i];
        }
    }
    
}
