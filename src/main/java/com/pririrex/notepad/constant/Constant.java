package com.pririrex.notepad.constant;

/*
This final class is used to store the global constant values to be used by
all the other activities. This will reduce the redundancy of the code with
the help of reuse of common values.
*/

public final class Constant {

    /**
     * Page view types and note view types are separate sets, so 0 here and VIEW_TYPE_TEXT both
     * being 0 does not clash.
     */
    public static final int VIEW_TYPE_CREATED_PAGE = 0;
    public static final int VIEW_TYPE_DEFAULT_PAGE = -1;


    /**
     * Note view types, stored in the viewType column of the notes table, so changing a value
     * changes how existing rows are read.
     */
    public static final int VIEW_TYPE_TEXT = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_TODO = 2;
    public static final int VIEW_TYPE_VOICE_NOTE = 3;


    /**
     * Stored in the indicator column; 1 marks a note as active.
     */
    public static final int INDICATOR_TYPE_ACTIVE = 1;
    public static final int INDICATOR_TYPE_DEFAULT = 0;


    public static final String KEY_PAGE_NUMBER = "PageNumber";


    public static final String KEY_PAGE_NAME = "PageName";
    public static final String INTENT_NAME_NOTE = "Note";
    public static final String INTENT_NAME_TIME = "Time";
    /**
     * Holds the same text as KEY_PAGE_NAME, so both keys read and write the same entry.
     */
    public static final String INTENT_NAME_PAGE_NAME = "PageName";
    public static final String INTENT_NAME_PAGE_ID = "PageID";
    public static final String INTENT_NAME_EDIT_POSITION = "EditPosition";



    public static final String PAGE_PREFERENCE = "com.pririrex.notepad.pageNumber";
    public static final String FEEDBACK_URI = "https://feedback.example/form";
    public static final String FAQ_URI = "https://help.example/faq";
    public static final String CHANNEL_ID = "com.pririrex.notepad.notification.CHANNEL_ID";
    public static final String FILE_PROVIDER = "com.pririrex.notepad.fileprovider";

    public static final int NOTIFICATION_ID = 32765;

    /**
     * Request codes must stay distinct so permission results can be told apart.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 4;
    public static final int REQUEST_RECORD_AUDIO = 5;
}
