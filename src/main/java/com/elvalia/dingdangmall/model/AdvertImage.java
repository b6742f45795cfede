package com.elvalia.dingdangmall.model;

/**
 * An image of the start-up lists in InitInfo (advert, login and guide pages). No caller reads its fields yet.
 */
public class AdvertImage extends Base {
}
