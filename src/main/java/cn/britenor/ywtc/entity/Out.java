package cn.britenor.ywtc.entity;

/**
 * The answer of leaving a park by its gate. Nothing reads its fields.
 */
public class Out {
}
