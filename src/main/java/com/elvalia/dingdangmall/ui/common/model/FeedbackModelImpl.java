/*
 * Empty feedback model; the feedback request is built in the presenter instead.
 */
package com.elvalia.dingdangmall.ui.common.model;

import com.elvalia.dingdangmall.ui.common.contract.FeedbackContract;

public class FeedbackModelImpl implements FeedbackContract.FeedbackModel {
}
