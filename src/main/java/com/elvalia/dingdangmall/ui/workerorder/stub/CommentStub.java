/*
 * An empty class that implements the CommentNoop marker interface and has no members.
 */
package com.elvalia.dingdangmall.ui.workerorder.stub;

import com.elvalia.dingdangmall.ui.workerorder.contract.CommentContract;

public class CommentStub implements CommentContract.CommentNoop {
}
