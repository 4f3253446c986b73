package com.welvavio.social.login.model;

/**
 * The data of the OSS upload-policy reply (PolicyModel).
 */
public class UploadPicRespDto {
}
