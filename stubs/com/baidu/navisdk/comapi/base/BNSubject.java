// Stand-in for the Baidu navigation SDK 1.x's BNSubject: what an observer is told about.
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}
