package cn.britenor.ywtc.entity;

/**
 * The answer of a cash withdrawal request. Nothing reads its fields.
 */
public class Suitcase {
}
