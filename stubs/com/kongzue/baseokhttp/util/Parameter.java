// Stand-in for kongzue BaseOkHttp (Parameter): the form fields of a request, in the order added.
package com.kongzue.baseokhttp.util;

import java.util.LinkedHashMap;

public class Parameter extends LinkedHashMap<String, String> {

    public Parameter add(String key, String value) {
        put(key, value);
        return this;
    }
}
