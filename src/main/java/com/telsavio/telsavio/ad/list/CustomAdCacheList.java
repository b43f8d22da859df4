package com.telsavio.telsavio.ad.list;

import com.telsavio.telsavio.ad.bean.IAdObject;

import java.util.ArrayList;

/**
 * Ad cache kept in IAdObject order: each add goes after every ad that sorts before or level with
 * it, so get(0) is the best (smallest weight) cached ad.
 */
public class CustomAdCacheList extends ArrayList<IAdObject> {

    @Override
    public boolean add(IAdObject adObject) {
        int index = size();
        while (index > 0 && get(index - 1).compareTo(adObject) > 0) {
            index--;
        }
        super.add(index, adObject);
        return true;
    }
}
