package com.netease.nim.uikit.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.welvavio.social.home.model.MilkDateListBean;

import org.junit.Test;

/** Custom IM messages, rebuilt on the receiving side from the JSON their sender wrote. */
public class CustomMsgAttachmentParserTest {

    /** A team-creation notice comes back as its attachment, with its text. */
    @Test
    public void aTeamCreationNoticeIsRebuilt() {
        MilkDateListBean team = new MilkDateListBean();
        team.setContent("周六下午一起去看展");
        MsgAttachment received = new CustomMsgAttachmentParser().parse(new CreateTeamAttachment(team).toJson(true));
        assertTrue(String.valueOf(received), received instanceof CreateTeamAttachment);
        assertEquals("周六下午一起去看展", ((CreateTeamAttachment) received).getContent());
    }
}
