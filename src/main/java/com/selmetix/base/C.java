package com.selmetix.base;

import com.anitoa.util.AnitoaLogUtil;

/**
 * Shared constants.
 */
public class C {
    public static class Value {
        /** Folder of the experiment data files; the same folder the instrument SDK writes to. */
        public static final String IMAGE_DATA = AnitoaLogUtil.IMAGE_DATA;
    }
}
