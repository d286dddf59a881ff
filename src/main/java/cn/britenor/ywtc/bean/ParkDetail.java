/*
 * Mutable holder for a single name string, with a plain getter and setter.
 */
package cn.britenor.ywtc.bean;

public class ParkDetail {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
