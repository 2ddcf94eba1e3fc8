package com.talmeren.walkman.lding.entity;

/**
 * One row of the AI question chat. type: 0 the waiting row, 1 the AI's answer, 2 the user's
 * question; success once the answer has fully arrived, error when it failed.
 */
public class AiRsp {
    public String message;
    public String enMessage;
    public String adminMessage;
    public String enAdminMessage;
    public String voiceUrl;
    public String questionId;
    public int type;
    public int voiceModel;
    public boolean success;
    public boolean error;
    public boolean voicePlayAnim;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setVoicePlayAnim(boolean voicePlayAnim) {
        this.voicePlayAnim = voicePlayAnim;
    }
}
