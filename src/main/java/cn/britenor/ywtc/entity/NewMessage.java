package cn.britenor.ywtc.entity;

/**
 * The count of new messages (payload of the new-message request). Nothing reads its fields.
 */
public class NewMessage {
}
