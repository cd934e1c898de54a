package com.anitoa.well;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Anitoa SDK's 16-well layout: two rows of eight, A1..A8 then B1..B8. */
public class SixteenWell extends Well {
    @Override
    public List<String> getKsList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            list.add((i < 8 ? "A" : "B") + (i % 8 + 1));
        }
        return list;
    }
}
