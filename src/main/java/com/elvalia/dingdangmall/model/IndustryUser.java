package com.elvalia.dingdangmall.model;

/**
 * A recommended seller of a home industry (Industry.users). No caller reads its fields yet.
 */
public class IndustryUser extends Base {
}
