package com.elvalia.dingdangmall.model;

/**
 * Unread order counts of the buyer side (OrderIsread.buyer). No caller reads its fields yet.
 */
public class OrderIsreadBuyer extends Base {
}
