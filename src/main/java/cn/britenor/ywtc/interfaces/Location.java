/*
 * Declares a location contract: getLocation with no result, and callback taking an address string.
 */
package cn.britenor.ywtc.interfaces;

public interface Location {
    void callback(String address);
    void getLocation();
}
