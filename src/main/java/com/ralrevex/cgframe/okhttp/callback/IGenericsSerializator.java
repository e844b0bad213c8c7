/*
 * Turns a response string into an object of the given class, with T tying the return type to
 * classOfT.
 */
package com.ralrevex.cgframe.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
