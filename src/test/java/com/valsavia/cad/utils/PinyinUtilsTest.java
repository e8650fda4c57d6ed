/*
 * Checks getAllPinYin: each Chinese character becomes pinyin, a run of other characters such as
 * "ok" stays whole, and all pieces are joined by the separator.
 */
package com.valsavia.cad.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinUtilsTest {

    @Test
    public void chineseCharactersBecomePinyinAndOtherCharactersStay() {
        assertEquals("wo_e_le", PinyinUtils.getAllPinYin("我饿了", "_"));
        assertEquals("ok_hao_!", PinyinUtils.getAllPinYin("ok好!", "_"));
    }
}
