package sk.minotra.magicheroes;

/**
 * Static glyph tables for one bitmap font drawn at several screen sizes (named by resolution, e.g.
 * 240x320). For each size there are two sets. The plain set pairs with caFontChar. The set whose
 * name has a 2 after CharXPos or CharWidth pairs with caFontChar2. A glyph's table index is its
 * position in the character list, so that list's order fixes every offset and width table.
 */
public class Fnt {
    
    /**
     * Character order of the full glyph set: 68 letters, then symbols and punctuation, then 0 to
     * 9, then space, 120 entries in all. Inserting, removing or moving a character shifts every
     * later index, so every plain XPos and Width table must change to match. Each code here is
     * below 0x8000, so the cast to short keeps it positive; a character at or above U+8000 would
     * be stored as a negative short.
     */
    public static short[] caFontChar = new short[]{(short) 'A', (short) 'Æ', (short) 'B', (short) 'C', (short) 'D', (short) 'Ð', (short) 'E', (short) 'F', (short) 'G', (short) 'H', (short) 'I', (short) 'J', (short) 'K', (short) 'L', (short) 'M', (short) 'N', (short) 'O', (short) 'Ø', (short) 'P', (short) 'Q', (short) 'R', (short) 'S', (short) 'T', (short) 'U', (short) 'V', (short) 'W', (short) 'X', (short) 'Y', (short) 'Z', (short) 'Á', (short) 'À', (short) 'Ä', (short) 'Å', (short) 'Â', (short) 'Ã', (short) 'Ç', (short) 'Č', (short) 'Ď', (short) 'Ě', (short) 'É', (short) 'È', (short) 'Ë', (short) 'Ê', (short) 'Í', (short) 'Ì', (short) 'Ï', (short) 'Î', (short) 'Ľ', (short) 'Ň', (short) 'Ñ', (short) 'Ó', (short) 'Ò', (short) 'Ö', (short) 'Ô', (short) 'Õ', (short) 'Ú', (short) 'Ù', (short) 'Ü', (short) 'Û', (short) 'Ů', (short) 'Ý', (short) 'Ŕ', (short) 'Ř', (short) 'Ś', (short) 'Š', (short) 'Ť', (short) 'Ž', (short) 'ß', (short) '$', (short) '£', (short) '¥', (short) '#', (short) '&', (short) '*', (short) '@', (short) '\\', (short) '€', (short) '®', (short) '©', (short) '™', (short) '[', (short) '(', (short) '{', (short) '}', (short) ')', (short) ']', (short) '|', (short) '%', (short) '°', (short) '<', (short) '>', (short) '+', (short) '=', (short) '÷', (short) '~', (short) '^', (short) '.', (short) ',', (short) ':', (short) ';', (short) '\'', '`', (short) '“', (short) '!', (short) '?', (short) '¡', (short) '¿', (short) '_', (short) '-', (short) '0', (short) '1', (short) '2', (short) '3', (short) '4', (short) '5', (short) '6', (short) '7', (short) '8', (short) '9', (short) ' '};
    /**
     * Character order of the reduced glyph set: the letters of caFontChar without Ě and Ï, then 0
     * to 9, then space, 77 entries. None of caFontChar's symbols or punctuation are present. The
     * 77-entry width tables of the 2 sets line up with this list by index.
     */
    public static short[] caFontChar2 = new short[]{(short) 'A', (short) 'Æ', (short) 'B', (short) 'C', (short) 'D', (short) 'Ð', (short) 'E', (short) 'F', (short) 'G', (short) 'H', (short) 'I', (short) 'J', (short) 'K', (short) 'L', (short) 'M', (short) 'N', (short) 'O', (short) 'Ø', (short) 'P', (short) 'Q', (short) 'R', (short) 'S', (short) 'T', (short) 'U', (short) 'V', (short) 'W', (short) 'X', (short) 'Y', (short) 'Z', (short) 'Á', (short) 'À', (short) 'Ä', (short) 'Å', (short) 'Â', (short) 'Ã', (short) 'Ç', (short) 'Č', (short) 'Ď', (short) 'É', (short) 'È', (short) 'Ë', (short) 'Ê', (short) 'Í', (short) 'Ì', (short) 'Î', (short) 'Ľ', (short) 'Ň', (short) 'Ñ', (short) 'Ó', (short) 'Ò', (short) 'Ö', (short) 'Ô', (short) 'Õ', (short) 'Ú', (short) 'Ù', (short) 'Ü', (short) 'Û', (short) 'Ů', (short) 'Ý', (short) 'Ŕ', (short) 'Ř', (short) 'Ś', (short) 'Š', (short) 'Ť', (short) 'Ž', (short) 'ß', (short) '0', (short) '1', (short) '2', (short) '3', (short) '4', (short) '5', (short) '6', (short) '7', (short) '8', (short) '9', (short) ' '};
    /**
     * Plain-set offsets are pixel x positions of each glyph's left edge within one horizontal
     * strip. Widths are that glyph's pixel width. A glyph is the strip slice from XPos[i] to
     * XPos[i] + Width[i].
     */
    public static short[] iaFontCharXPos176x220;
    public static byte[] iaFontCharWidth176x220;
    public static short[] iaFontCharXPos240x320;
    /**
     * The 2 sets are much wider than the plain set for the same resolution (e.g. first glyph 14
     * against 4 pixels at 240x320), so they are a separate, larger strip.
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
     * Widths fed to calculatePosX. No resolution is named, and this array is not paired with an
     * XPos table in this class.
     */
    public static int[] iFontCharWidth;

    static {
        // 0x7a is 122 slots. Slot 0 is never assigned and keeps Java's default 0, which is the
        // first glyph's left edge at the start of the strip.
        short[] xPos = new short[0x7a];
        // The offsets follow the running sum of iaFontCharWidth176x220: slot 1 is 0 + 3 = 3, slot
        // 2 is 3 + 5 = 8, slot 3 is 8 + 3 = 11.
        xPos[1] = (short) 3;
        xPos[2] = (short) 8;
        xPos[3] = (short) 11;
        xPos[4] = (short) 14;
        xPos[5] = (short) 17;
        xPos[6] = (short) 22;
        xPos[7] = (short) 25;
        xPos[8] = (short) 28;
        xPos[9] = (short) 31;
        xPos[10] = (short) 34;
        xPos[11] = (short) 35;
        xPos[12] = (short) 38;
        xPos[13] = (short) 41;
        xPos[14] = (short) 44;
        xPos[15] = (short) 49;
        xPos[16] = (short) 52;
        xPos[17] = (short) 55;
        xPos[18] = (short) 59;
        xPos[19] = (short) 62;
        xPos[20] = (short) 65;
        xPos[21] = (short) 68;
        xPos[22] = (short) 71;
        xPos[23] = (short) 74;
        xPos[24] = (short) 77;
        xPos[25] = (short) 80;
        xPos[26] = (short) 85;
        xPos[27] = (short) 88;
        xPos[28] = (short) 91;
        xPos[29] = (short) 94;
        xPos[30] = (short) 97;
        xPos[31] = (short) 100;
        xPos[32] = (short) 103;
        xPos[33] = (short) 106;
        xPos[34] = (short) 109;
        xPos[35] = (short) 113;
        xPos[36] = (short) 116;
        xPos[37] = (short) 119;
        xPos[38] = (short) 122;
        xPos[39] = (short) 125;
        xPos[40] = (short) 128;
        xPos[41] = (short) 131;
        xPos[42] = (short) 134;
        xPos[43] = (short) 137;
        xPos[44] = (short) 139;
        xPos[45] = (short) 141;
        xPos[46] = (short) 144;
        xPos[47] = (short) 147;
        xPos[48] = (short) 150;
        xPos[49] = (short) 153;
        xPos[50] = (short) 157;
        xPos[51] = (short) 160;
        xPos[52] = (short) 163;
        xPos[53] = (short) 166;
        xPos[54] = (short) 169;
        xPos[55] = (short) 173;
        xPos[56] = (short) 176;
        xPos[57] = (short) 179;
        xPos[58] = (short) 182;
        xPos[59] = (short) 185;
        xPos[60] = (short) 188;
        xPos[61] = (short) 191;
        xPos[62] = (short) 194;
        xPos[63] = (short) 197;
        xPos[64] = (short) 200;
        xPos[65] = (short) 203;
        xPos[66] = (short) 206;
        xPos[67] = (short) 209;
        xPos[68] = (short) 213;
        xPos[69] = (short) 216;
        xPos[70] = (short) 220;
        xPos[71] = (short) 223;
        xPos[72] = (short) 228;
        xPos[73] = (short) 232;
        xPos[74] = (short) 237;
        xPos[75] = (short) 240;
        xPos[76] = (short) 243;
        xPos[77] = (short) 248;
        xPos[78] = (short) 252;
        xPos[79] = (short) 256;
        xPos[80] = (short) 260;
        xPos[81] = (short) 262;
        xPos[82] = (short) 264;
        xPos[83] = (short) 267;
        xPos[84] = (short) 270;
        xPos[85] = (short) 272;
        xPos[86] = (short) 274;
        xPos[87] = (short) 275;
        xPos[88] = (short) 278;
        xPos[89] = (short) 281;
        xPos[90] = (short) 284;
        xPos[91] = (short) 287;
        xPos[92] = (short) 290;
        xPos[93] = (short) 293;
        xPos[94] = (short) 296;
        xPos[95] = (short) 300;
        xPos[96] = (short) 303;
        xPos[97] = (short) 304;
        xPos[98] = (short) 306;
        xPos[99] = (short) 307;
        xPos[100] = (short) 309;
        xPos[101] = (short) 310;
        xPos[102] = (short) 312;
        xPos[103] = (short) 315;
        xPos[104] = (short) 316;
        xPos[105] = (short) 319;
        xPos[106] = (short) 320;
        xPos[107] = (short) 323;
        xPos[108] = (short) 326;
        xPos[109] = (short) 329;
        xPos[110] = (short) 332;
        xPos[111] = (short) 334;
        xPos[112] = (short) 337;
        xPos[113] = (short) 340;
        xPos[114] = (short) 343;
        xPos[115] = (short) 346;
        xPos[116] = (short) 349;
        xPos[117] = (short) 352;
        xPos[118] = (short) 355;
        xPos[119] = (short) 358;
        xPos[120] = (short) 364;
        xPos[121] = (short) 358;
        // The field must take the array before xPos is rebound below. The next line allocates a
        // new array, so later writes through xPos never reach this table.
        iaFontCharXPos176x220 = xPos;
        // Widths in pixels, 122 entries like the offset table above. Values are at most 5, well
        // inside byte range.
        iaFontCharWidth176x220 = new byte[]{3, 5, 3, 3, 3, 5, 3, 3, 3, 3, 1, 3, 3, 3, 5, 3, 3, 4, 3, 3, 3, 3, 3, 3, 3, 5, 3, 3, 3, 3, 3, 3, 3, 3, 4, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 3, 4, 3, 3, 3, 3, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 3, 4, 3, 5, 4, 5, 3, 3, 5, 4, 4, 4, 2, 2, 3, 3, 2, 2, 1, 3, 3, 3, 3, 3, 3, 3, 4, 3, 1, 2, 1, 2, 1, 2, 3, 1, 3, 1, 3, 3, 3, 3, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        // A new array is allocated rather than reusing the old one, because the field above still
        // refers to the previous array.
        xPos = new short[0x7a];
        // Running sum of iaFontCharWidth240x320: 0 + 4 = 4, then 4 + 5 = 9, then 9 + 4 = 13.
        xPos[1] = (short) 4;
        xPos[2] = (short) 9;
        xPos[3] = (short) 13;
        xPos[4] = (short) 17;
        xPos[5] = (short) 21;
        xPos[6] = (short) 26;
        xPos[7] = (short) 29;
        xPos[8] = (short) 32;
        xPos[9] = (short) 36;
        xPos[10] = (short) 40;
        xPos[11] = (short) 41;
        xPos[12] = (short) 45;
        xPos[13] = (short) 49;
        xPos[14] = (short) 52;
        xPos[15] = (short) 57;
        xPos[16] = (short) 61;
        xPos[17] = (short) 65;
        xPos[18] = (short) 70;
        xPos[19] = (short) 74;
        xPos[20] = (short) 78;
        xPos[21] = (short) 82;
        xPos[22] = (short) 86;
        xPos[23] = (short) 89;
        xPos[24] = (short) 93;
        xPos[25] = (short) 98;
        xPos[26] = (short) 103;
        xPos[27] = (short) 108;
        xPos[28] = (short) 112;
        xPos[29] = (short) 116;
        xPos[30] = (short) 120;
        xPos[31] = (short) 124;
        xPos[32] = (short) 128;
        xPos[33] = (short) 132;
        xPos[34] = (short) 136;
        xPos[35] = (short) 140;
        xPos[36] = (short) 144;
        xPos[37] = (short) 148;
        xPos[38] = (short) 152;
        xPos[39] = (short) 155;
        xPos[40] = (short) 158;
        xPos[41] = (short) 161;
        xPos[42] = (short) 164;
        xPos[43] = (short) 167;
        xPos[44] = (short) 169;
        xPos[45] = (short) 171;
        xPos[46] = (short) 174;
        xPos[47] = (short) 177;
        xPos[48] = (short) 180;
        xPos[49] = (short) 184;
        xPos[50] = (short) 188;
        xPos[51] = (short) 192;
        xPos[52] = (short) 196;
        xPos[53] = (short) 200;
        xPos[54] = (short) 204;
        xPos[55] = (short) 208;
        xPos[56] = (short) 212;
        xPos[57] = (short) 216;
        xPos[58] = (short) 220;
        xPos[59] = (short) 224;
        xPos[60] = (short) 228;
        xPos[61] = (short) 232;
        xPos[62] = (short) 236;
        xPos[63] = (short) 240;
        xPos[64] = (short) 244;
        xPos[65] = (short) 248;
        xPos[66] = (short) 253;
        xPos[67] = (short) 257;
        xPos[68] = (short) 261;
        xPos[69] = (short) 266;
        xPos[70] = (short) 271;
        xPos[71] = (short) 276;
        xPos[72] = (short) 281;
        xPos[73] = (short) 286;
        xPos[74] = (short) 289;
        xPos[75] = (short) 294;
        xPos[76] = (short) 298;
        xPos[77] = (short) 303;
        xPos[78] = (short) 308;
        xPos[79] = (short) 313;
        xPos[80] = (short) 318;
        xPos[81] = (short) 320;
        xPos[82] = (short) 322;
        xPos[83] = (short) 325;
        xPos[84] = (short) 328;
        xPos[85] = (short) 330;
        xPos[86] = (short) 332;
        xPos[87] = (short) 333;
        xPos[88] = (short) 338;
        xPos[89] = (short) 341;
        xPos[90] = (short) 344;
        xPos[91] = (short) 347;
        xPos[92] = (short) 352;
        xPos[93] = (short) 355;
        xPos[94] = (short) 360;
        xPos[95] = (short) 365;
        xPos[96] = (short) 368;
        xPos[97] = (short) 369;
        xPos[98] = (short) 370;
        xPos[99] = (short) 371;
        xPos[100] = (short) 372;
        xPos[101] = (short) 373;
        xPos[102] = (short) 375;
        xPos[103] = (short) 378;
        xPos[104] = (short) 379;
        xPos[105] = (short) 383;
        xPos[106] = (short) 384;
        xPos[107] = (short) 388;
        xPos[108] = (short) 390;
        xPos[109] = (short) 393;
        xPos[110] = (short) 397;
        xPos[111] = (short) 399;
        xPos[112] = (short) 403;
        xPos[113] = (short) 407;
        xPos[114] = (short) 411;
        xPos[115] = (short) 415;
        xPos[116] = (short) 419;
        xPos[117] = (short) 423;
        xPos[118] = (short) 427;
        xPos[119] = (short) 431;
        xPos[120] = (short) 443;
        xPos[121] = (short) 431;
        iaFontCharXPos240x320 = xPos;
        // 77 slots, one per character of caFontChar2, unlike the 122 of the plain tables.
        xPos = new short[77];
        // Running sum of iaFontCharWidth2240x320: 0 + 14 = 14, then 14 + 18 = 32, then 32 + 13 =
        // 45.
        xPos[1] = (short) 14;
        xPos[2] = (short) 32;
        xPos[3] = (short) 45;
        xPos[4] = (short) 58;
        xPos[5] = (short) 71;
        xPos[6] = (short) 84;
        xPos[7] = (short) 97;
        xPos[8] = (short) 110;
        xPos[9] = (short) 124;
        xPos[10] = (short) 139;
        xPos[11] = (short) 147;
        xPos[12] = (short) 159;
        xPos[13] = (short) 173;
        xPos[14] = (short) 186;
        xPos[15] = (short) 203;
        xPos[16] = (short) 217;
        xPos[17] = (short) 230;
        xPos[18] = (short) 242;
        xPos[19] = (short) 254;
        xPos[20] = (short) 267;
        xPos[21] = (short) 280;
        xPos[22] = (short) 291;
        xPos[23] = (short) 305;
        xPos[24] = (short) 319;
        xPos[25] = (short) 333;
        xPos[26] = (short) 350;
        xPos[27] = (short) 363;
        xPos[28] = (short) 377;
        xPos[29] = (short) 389;
        xPos[30] = (short) 403;
        xPos[31] = (short) 417;
        xPos[32] = (short) 431;
        xPos[33] = (short) 445;
        xPos[34] = (short) 459;
        xPos[35] = (short) 473;
        xPos[36] = (short) 486;
        xPos[37] = (short) 499;
        xPos[38] = (short) 513;
        xPos[39] = (short) 526;
        xPos[40] = (short) 539;
        xPos[41] = (short) 552;
        xPos[42] = (short) 565;
        xPos[43] = (short) 573;
        xPos[44] = (short) 581;
        xPos[45] = (short) 589;
        xPos[46] = (short) 602;
        xPos[47] = (short) 616;
        xPos[48] = (short) 630;
        xPos[49] = (short) 643;
        xPos[50] = (short) 656;
        xPos[51] = (short) 669;
        xPos[52] = (short) 682;
        xPos[53] = (short) 695;
        xPos[54] = (short) 709;
        xPos[55] = (short) 723;
        xPos[56] = (short) 737;
        xPos[57] = (short) 751;
        xPos[58] = (short) 765;
        xPos[59] = (short) 779;
        xPos[60] = (short) 792;
        xPos[61] = (short) 805;
        xPos[62] = (short) 816;
        xPos[63] = (short) 827;
        xPos[64] = (short) 841;
        xPos[65] = (short) 853;
        xPos[66] = (short) 865;
        xPos[67] = (short) 877;
        xPos[68] = (short) 885;
        xPos[69] = (short) 896;
        xPos[70] = (short) 907;
        xPos[71] = (short) 919;
        xPos[72] = (short) 930;
        xPos[73] = (short) 941;
        xPos[74] = (short) 952;
        xPos[75] = (short) 963;
        xPos[76] = (short) 974;
        // Stored before xPos is rebound to a new array below, so this table keeps its own values.
        iaFontCharXPos2240x320 = xPos;
        // Widths for the plain 240x320 set, indexed like caFontChar.
        iaFontCharWidth240x320 = new byte[]{4, 5, 4, 4, 4, 5, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4, 4, 5, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 5, 5, 5, 5, 5, 3, 5, 4, 5, 5, 5, 5, 2, 2, 3, 3, 2, 2, 1, 5, 3, 3, 3, 5, 3, 5, 5, 3, 1, 1, 1, 1, 1, 2, 3, 1, 4, 1, 4, 2, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
        // 77 widths, one per character of caFontChar2. Largest is 18, which fits in a byte.
        iaFontCharWidth2240x320 = new byte[]{14, 18, 13, 13, 13, 13, 13, 13, 14, 15, 8, 12, 14, 13, 17, 14, 13, 12, 12, 13, 13, 11, 14, 14, 14, 17, 13, 14, 12, 14, 14, 14, 14, 14, 14, 13, 13, 14, 13, 13, 13, 13, 8, 8, 8, 13, 14, 14, 13, 13, 13, 13, 13, 14, 14, 14, 14, 14, 14, 13, 13, 11, 11, 14, 12, 12, 12, 8, 11, 11, 12, 11, 11, 11, 11, 11, 11};
        // Another fresh 122-slot array, so the previously stored tables are left untouched.
        xPos = new short[0x7a];
        // Running sum of iaFontCharWidth360x640: 0 + 9 = 9, then 9 + 12 = 21, then 21 + 8 = 29.
        xPos[1] = (short) 9;
        xPos[2] = (short) 21;
        xPos[3] = (short) 29;
        xPos[4] = (short) 36;
        xPos[5] = (short) 44;
        xPos[6] = (short) 52;
        xPos[7] = (short) 59;
        xPos[8] = (short) 66;
        xPos[9] = (short) 74;
        xPos[10] = (short) 83;
        xPos[11] = (short) 87;
        xPos[12] = (short) 94;
        xPos[13] = (short) 103;
        xPos[14] = (short) 110;
        xPos[15] = (short) 121;
        xPos[16] = (short) 130;
        xPos[17] = (short) 138;
        xPos[18] = (short) 146;
        xPos[19] = (short) 153;
        xPos[20] = (short) 161;
        xPos[21] = (short) 169;
        xPos[22] = (short) 175;
        xPos[23] = (short) 183;
        xPos[24] = (short) 191;
        xPos[25] = (short) 201;
        xPos[26] = (short) 214;
        xPos[27] = (short) 223;
        xPos[28] = (short) 231;
        xPos[29] = (short) 238;
        xPos[30] = (short) 247;
        xPos[31] = (short) 256;
        xPos[32] = (short) 265;
        xPos[33] = (short) 274;
        xPos[34] = (short) 283;
        xPos[35] = (short) 292;
        xPos[36] = (short) 299;
        xPos[37] = (short) 306;
        xPos[38] = (short) 314;
        xPos[39] = (short) 321;
        xPos[40] = (short) 328;
        xPos[41] = (short) 335;
        xPos[42] = (short) 342;
        xPos[43] = (short) 349;
        xPos[44] = (short) 353;
        xPos[45] = (short) 357;
        xPos[46] = (short) 361;
        xPos[47] = (short) 365;
        xPos[48] = (short) 372;
        xPos[49] = (short) 381;
        xPos[50] = (short) 390;
        xPos[51] = (short) 398;
        xPos[52] = (short) 406;
        xPos[53] = (short) 414;
        xPos[54] = (short) 422;
        xPos[55] = (short) 430;
        xPos[56] = (short) 438;
        xPos[57] = (short) 446;
        xPos[58] = (short) 454;
        xPos[59] = (short) 462;
        xPos[60] = (short) 470;
        xPos[61] = (short) 478;
        xPos[62] = (short) 486;
        xPos[63] = (short) 494;
        xPos[64] = (short) 500;
        xPos[65] = (short) 506;
        xPos[66] = (short) 514;
        xPos[67] = (short) 521;
        xPos[68] = (short) 527;
        xPos[69] = (short) 532;
        xPos[70] = (short) 539;
        xPos[71] = (short) 547;
        xPos[72] = (short) 553;
        xPos[73] = (short) 563;
        xPos[74] = (short) 568;
        xPos[75] = (short) 579;
        xPos[76] = (short) 583;
        xPos[77] = (short) 590;
        xPos[78] = (short) 599;
        xPos[79] = (short) 608;
        xPos[80] = (short) 623;
        xPos[81] = (short) 626;
        xPos[82] = (short) 630;
        xPos[83] = (short) 634;
        xPos[84] = (short) 638;
        xPos[85] = (short) 642;
        xPos[86] = (short) 645;
        xPos[87] = (short) 648;
        xPos[88] = (short) 661;
        xPos[89] = (short) 665;
        xPos[90] = (short) 671;
        xPos[91] = (short) 677;
        xPos[92] = (short) 684;
        xPos[93] = (short) 690;
        xPos[94] = (short) 697;
        xPos[95] = (short) 703;
        xPos[96] = (short) 710;
        xPos[97] = (short) 712;
        xPos[98] = (short) 714;
        xPos[99] = (short) 716;
        // These two assignments have no cast. That compiles because 718 and 720 are constants that
        // fit in a short.
        xPos[100] = 718;
        xPos[101] = 720;
        xPos[102] = (short) 723;
        xPos[103] = (short) 728;
        xPos[104] = (short) 730;
        xPos[105] = (short) 735;
        xPos[106] = (short) 737;
        xPos[107] = (short) 742;
        xPos[108] = (short) 749;
        xPos[109] = (short) 752;
        xPos[110] = (short) 758;
        xPos[111] = (short) 762;
        xPos[112] = (short) 768;
        xPos[113] = (short) 774;
        xPos[114] = (short) 780;
        xPos[115] = (short) 786;
        xPos[116] = (short) 792;
        xPos[117] = (short) 798;
        xPos[118] = (short) 804;
        xPos[119] = (short) 810;
        xPos[120] = (short) 816;
        xPos[121] = (short) 822;
        // Stored before xPos is rebound to a new array below, so this table keeps its own values.
        iaFontCharXPos360x640 = xPos;
        iaFontCharWidth360x640 = new byte[]{9, 12, 8, 7, 8, 8, 7, 7, 8, 9, 4, 7, 9, 7, 11, 9, 8, 8, 7, 8, 8, 6, 8, 8, 10, 13, 9, 8, 7, 9, 9, 9, 9, 9, 9, 7, 7, 8, 7, 7, 7, 7, 7, 4, 4, 4, 4, 7, 9, 9, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 6, 6, 8, 7, 6, 5, 7, 8, 6, 10, 5, 11, 4, 7, 9, 9, 15, 3, 4, 4, 4, 4, 3, 3, 13, 4, 6, 6, 7, 6, 7, 6, 7, 2, 2, 2, 2, 2, 3, 5, 2, 5, 2, 5, 7, 3, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
        // 78 slots, one more than caFontChar2 has characters. The extra last slot holds the end of
        // the strip, not the start of a glyph.
        xPos = new short[78];
        // Running sum of iaFontCharWidth2360x640: 0 + 22 = 22, then 22 + 28 = 50, then 50 + 19 =
        // 69.
        xPos[1] = (short) 22;
        xPos[2] = (short) 50;
        xPos[3] = (short) 69;
        xPos[4] = (short) 88;
        xPos[5] = (short) 108;
        xPos[6] = (short) 129;
        xPos[7] = (short) 148;
        xPos[8] = (short) 166;
        xPos[9] = (short) 188;
        xPos[10] = (short) 210;
        xPos[11] = (short) 222;
        xPos[12] = (short) 239;
        xPos[13] = (short) 262;
        xPos[14] = (short) 281;
        xPos[15] = (short) 307;
        xPos[16] = (short) 329;
        xPos[17] = (short) 350;
        xPos[18] = (short) 371;
        xPos[19] = (short) 389;
        xPos[20] = (short) 411;
        xPos[21] = (short) 432;
        xPos[22] = (short) 448;
        xPos[23] = (short) 466;
        xPos[24] = (short) 486;
        xPos[25] = (short) 508;
        xPos[26] = (short) 537;
        xPos[27] = (short) 558;
        xPos[28] = (short) 579;
        xPos[29] = (short) 598;
        xPos[30] = (short) 620;
        xPos[31] = (short) 642;
        xPos[32] = (short) 664;
        xPos[33] = (short) 686;
        xPos[34] = (short) 708;
        xPos[35] = (short) 730;
        xPos[36] = (short) 749;
        xPos[37] = (short) 768;
        xPos[38] = (short) 788;
        xPos[39] = (short) 807;
        xPos[40] = (short) 826;
        xPos[41] = (short) 845;
        xPos[42] = (short) 864;
        xPos[43] = (short) 876;
        xPos[44] = (short) 888;
        xPos[45] = (short) 900;
        xPos[46] = (short) 919;
        xPos[47] = (short) 941;
        xPos[48] = (short) 963;
        xPos[49] = (short) 984;
        xPos[50] = (short) 1005;
        xPos[51] = (short) 1026;
        xPos[52] = (short) 1047;
        xPos[53] = (short) 1068;
        xPos[54] = (short) 1088;
        xPos[55] = (short) 1108;
        xPos[56] = (short) 1128;
        xPos[57] = (short) 1148;
        xPos[58] = (short) 1168;
        xPos[59] = (short) 1189;
        xPos[60] = (short) 1210;
        xPos[61] = (short) 1231;
        xPos[62] = (short) 1247;
        xPos[63] = (short) 1263;
        xPos[64] = (short) 1281;
        xPos[65] = (short) 1300;
        xPos[66] = (short) 1316;
        xPos[67] = (short) 1331;
        xPos[68] = (short) 1344;
        xPos[69] = (short) 1359;
        xPos[70] = (short) 1374;
        xPos[71] = (short) 1389;
        xPos[72] = (short) 1404;
        xPos[73] = (short) 1419;
        xPos[74] = (short) 1435;
        xPos[75] = (short) 1450;
        xPos[76] = (short) 1465;
        // Right edge of the last glyph: slot 76 at 1465 plus its width of 15 gives 1480.
        xPos[77] = (short) 1480;
        // Stored before xPos is rebound to a new array below, so this table keeps its own values.
        iaFontCharXPos2360x640 = xPos;
        // 77 widths indexed like caFontChar2. Largest is 29, which fits in a byte.
        iaFontCharWidth2360x640 = new byte[]{22, 28, 19, 19, 20, 21, 19, 18, 22, 22, 12, 17, 23, 19, 26, 22, 21, 21, 18, 22, 21, 16, 18, 20, 22, 29, 21, 21, 19, 22, 22, 22, 22, 22, 22, 19, 19, 20, 19, 19, 19, 19, 12, 12, 12, 19, 22, 22, 21, 21, 21, 21, 21, 20, 20, 20, 20, 20, 21, 21, 21, 16, 16, 18, 19, 16, 15, 13, 15, 15, 15, 15, 15, 16, 15, 15, 15};
        // Another fresh 122-slot array, so the previously stored tables are left untouched.
        xPos = new short[0x7a];
        // Running sum of iaFontCharWidth480x800: 0 + 10 = 10, then 10 + 14 = 24, then 24 + 9 = 33.
        xPos[1] = (short) 10;
        xPos[2] = (short) 24;
        xPos[3] = (short) 33;
        xPos[4] = (short) 42;
        xPos[5] = (short) 52;
        xPos[6] = (short) 62;
        xPos[7] = (short) 71;
        xPos[8] = (short) 79;
        xPos[9] = (short) 89;
        xPos[10] = (short) 100;
        xPos[11] = (short) 106;
        xPos[12] = (short) 113;
        xPos[13] = (short) 123;
        xPos[14] = (short) 132;
        xPos[15] = (short) 145;
        xPos[16] = (short) 156;
        xPos[17] = (short) 166;
        xPos[18] = (short) 176;
        xPos[19] = (short) 184;
        xPos[20] = (short) 194;
        xPos[21] = (short) 205;
        xPos[22] = (short) 213;
        xPos[23] = (short) 223;
        xPos[24] = (short) 233;
        xPos[25] = (short) 243;
        xPos[26] = (short) 258;
        xPos[27] = (short) 268;
        xPos[28] = (short) 278;
        xPos[29] = (short) 286;
        xPos[30] = (short) 296;
        xPos[31] = (short) 306;
        xPos[32] = (short) 316;
        xPos[33] = (short) 326;
        xPos[34] = (short) 336;
        xPos[35] = (short) 346;
        xPos[36] = (short) 355;
        xPos[37] = (short) 364;
        xPos[38] = (short) 374;
        xPos[39] = (short) 383;
        xPos[40] = (short) 392;
        xPos[41] = (short) 401;
        xPos[42] = (short) 410;
        xPos[43] = (short) 419;
        xPos[44] = (short) 425;
        xPos[45] = (short) 431;
        xPos[46] = (short) 437;
        xPos[47] = (short) 443;
        xPos[48] = (short) 452;
        xPos[49] = (short) 463;
        xPos[50] = (short) 474;
        xPos[51] = (short) 484;
        xPos[52] = (short) 494;
        xPos[53] = (short) 504;
        xPos[54] = (short) 514;
        xPos[55] = (short) 524;
        xPos[56] = (short) 534;
        xPos[57] = (short) 544;
        xPos[58] = (short) 554;
        xPos[59] = (short) 564;
        xPos[60] = (short) 574;
        xPos[61] = (short) 584;
        xPos[62] = (short) 595;
        xPos[63] = (short) 606;
        xPos[64] = (short) 614;
        xPos[65] = (short) 622;
        xPos[66] = (short) 632;
        xPos[67] = (short) 640;
        xPos[68] = (short) 648;
        xPos[69] = (short) 655;
        xPos[70] = (short) 663;
        xPos[71] = (short) 673;
        xPos[72] = (short) 681;
        xPos[73] = (short) 691;
        xPos[74] = (short) 697;
        xPos[75] = (short) 709;
        xPos[76] = (short) 715;
        xPos[77] = (short) 724;
        xPos[78] = (short) 736;
        xPos[79] = (short) 748;
        xPos[80] = (short) 761;
        xPos[81] = (short) 765;
        xPos[82] = (short) 770;
        xPos[83] = (short) 776;
        xPos[84] = (short) 782;
        xPos[85] = (short) 787;
        xPos[86] = (short) 791;
        xPos[87] = (short) 792;
        xPos[88] = (short) 802;
        xPos[89] = (short) 807;
        xPos[90] = (short) 814;
        xPos[91] = (short) 821;
        xPos[92] = (short) 828;
        xPos[93] = (short) 835;
        xPos[94] = (short) 843;
        xPos[95] = (short) 851;
        xPos[96] = (short) 858;
        xPos[97] = (short) 860;
        xPos[98] = (short) 862;
        xPos[99] = (short) 864;
        xPos[100] = (short) 866;
        xPos[101] = (short) 868;
        xPos[102] = (short) 872;
        xPos[103] = (short) 877;
        xPos[104] = (short) 879;
        xPos[105] = (short) 885;
        xPos[106] = (short) 887;
        xPos[107] = (short) 893;
        xPos[108] = (short) 903;
        xPos[109] = (short) 907;
        xPos[110] = (short) 915;
        xPos[111] = (short) 921;
        xPos[112] = (short) 929;
        xPos[113] = (short) 937;
        xPos[114] = (short) 945;
        xPos[115] = (short) 953;
        xPos[116] = (short) 961;
        xPos[117] = (short) 969;
        xPos[118] = (short) 977;
        xPos[119] = (short) 985;
        xPos[120] = (short) 999;
        xPos[121] = (short) 1014;
        // Stored before xPos is rebound to a new array below, so this table keeps its own values.
        iaFontCharXPos480x800 = xPos;
        // 78 slots for the 77-character reduced set. The extra last slot follows the 360x640 2
        // set.
        xPos = new short[78];
        // Running sum of iaFontCharWidth2480x800: 0 + 36 = 36, then 36 + 47 = 83, then 83 + 32 =
        // 115. Offsets reach 2432, far below the short limit of 32767.
        xPos[1] = (short) 36;
        xPos[2] = (short) 83;
        xPos[3] = (short) 115;
        xPos[4] = (short) 147;
        xPos[5] = (short) 180;
        xPos[6] = (short) 214;
        xPos[7] = (short) 245;
        xPos[8] = (short) 274;
        xPos[9] = (short) 311;
        xPos[10] = (short) 348;
        xPos[11] = (short) 369;
        xPos[12] = (short) 396;
        xPos[13] = (short) 435;
        xPos[14] = (short) 467;
        xPos[15] = (short) 511;
        xPos[16] = (short) 545;
        xPos[17] = (short) 580;
        xPos[18] = (short) 615;
        xPos[19] = (short) 645;
        xPos[20] = (short) 681;
        xPos[21] = (short) 717;
        xPos[22] = (short) 742;
        xPos[23] = (short) 773;
        xPos[24] = (short) 807;
        xPos[25] = (short) 843;
        xPos[26] = (short) 890;
        xPos[27] = (short) 926;
        xPos[28] = (short) 961;
        xPos[29] = (short) 994;
        xPos[30] = (short) 1030;
        xPos[31] = (short) 1066;
        xPos[32] = (short) 1102;
        xPos[33] = (short) 1138;
        xPos[34] = (short) 1174;
        xPos[35] = (short) 1210;
        xPos[36] = (short) 1242;
        xPos[37] = (short) 1274;
        xPos[38] = (short) 1307;
        xPos[39] = (short) 1338;
        xPos[40] = (short) 1369;
        xPos[41] = (short) 1400;
        xPos[42] = (short) 1431;
        xPos[43] = (short) 1452;
        xPos[44] = (short) 1473;
        xPos[45] = (short) 1494;
        xPos[46] = (short) 1526;
        xPos[47] = (short) 1560;
        xPos[48] = (short) 1594;
        xPos[49] = (short) 1629;
        xPos[50] = (short) 1664;
        xPos[51] = (short) 1699;
        xPos[52] = (short) 1734;
        xPos[53] = (short) 1769;
        xPos[54] = (short) 1803;
        xPos[55] = (short) 1837;
        xPos[56] = (short) 1871;
        xPos[57] = (short) 1905;
        xPos[58] = (short) 1939;
        xPos[59] = (short) 1974;
        xPos[60] = (short) 2010;
        xPos[61] = (short) 2046;
        xPos[62] = (short) 2071;
        xPos[63] = (short) 2096;
        xPos[64] = (short) 2127;
        xPos[65] = (short) 2160;
        xPos[66] = (short) 2186;
        xPos[67] = (short) 2210;
        xPos[68] = (short) 2231;
        xPos[69] = (short) 2255;
        xPos[70] = (short) 2279;
        xPos[71] = (short) 2303;
        xPos[72] = (short) 2327;
        xPos[73] = (short) 2351;
        xPos[74] = (short) 2375;
        xPos[75] = (short) 2399;
        xPos[76] = (short) 2423;
        xPos[77] = (short) 2432;
        iaFontCharXPos2480x800 = xPos;
        // Widths for the plain 480x800 set, indexed like caFontChar.
        iaFontCharWidth480x800 = new byte[]{10, 14, 9, 9, 10, 10, 9, 8, 10, 11, 6, 7, 10, 9, 13, 11, 10, 10, 8, 10, 11, 8, 10, 10, 10, 15, 10, 10, 8, 10, 10, 10, 10, 10, 10, 9, 9, 10, 9, 9, 9, 9, 9, 6, 6, 6, 6, 9, 11, 11, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 11, 11, 8, 8, 10, 8, 8, 7, 8, 10, 8, 10, 6, 12, 6, 9, 12, 12, 13, 4, 5, 6, 6, 5, 4, 1, 10, 5, 7, 7, 7, 7, 8, 8, 7, 2, 2, 2, 2, 2, 4, 5, 2, 6, 2, 6, 10, 4, 8, 6, 8, 8, 8, 8, 8, 8, 8, 8, 14, 14, 10};
        // 77 widths indexed like caFontChar2. Largest is 47, which fits in a byte.
        iaFontCharWidth2480x800 = new byte[]{36, 47, 32, 32, 33, 34, 31, 29, 37, 37, 21, 27, 39, 32, 44, 34, 35, 35, 30, 36, 36, 25, 31, 34, 36, 47, 36, 35, 33, 36, 36, 36, 36, 36, 36, 32, 32, 33, 31, 31, 31, 31, 21, 21, 21, 32, 34, 34, 35, 35, 35, 35, 35, 34, 34, 34, 34, 34, 35, 36, 36, 25, 25, 31, 33, 26, 24, 21, 24, 24, 24, 24, 24, 24, 24, 24, 24};
        // Assigned last in the static block. Calling calculatePosX first runs this class's static
        // initialisation, so the array is already set when it is read.
        iFontCharWidth = new int[]{11, 13, 10, 10, 11, 12, 9, 9, 11, 11, 4, 5, 10, 9, 11, 10, 12, 12, 10, 12, 10, 10, 10, 10, 9, 14, 8, 10, 9, 11, 11, 11, 11, 11, 11, 10, 10, 11, 9, 9, 9, 9, 6, 6, 8, 7, 9, 10, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 9, 9, 7, 8, 12, 11, 12, 7, 11, 7, 8, 10, 10, 11, 7, 7, 6, 6, 7, 7, 3, 12, 7, 7, 7, 8, 8, 8, 10, 9, 4, 5, 4, 5, 4, 6, 7, 4, 7, 4, 7, 8, 7, 10, 5, 8, 7, 8, 7, 9, 8, 8, 9, 9};
    }
    
    // Prints the running x offset of each glyph, built from iFontCharWidth.
    public static void calculatePosX()
    {
        // Glyph 0 starts at the left edge of the strip.
        int iPosX = 0;
        for (int i = 0; i < iFontCharWidth.length; i++)
        {
            // Prints the offset before adding the width, so the output is 0, 11, 24, 34 and so on.
            // The final total, the strip's full width, is never printed. Entries are separated by
            // ", " with a trailing comma and no line break. An empty array prints nothing.
            System.out.print(iPosX + ", ");
            // Running sum in int. The widths here are small enough that the sum stays well inside
            // the short range the XPos tables use.
            iPosX = iPosX + iFontCharWidth[i];
        }
    }
    
}
