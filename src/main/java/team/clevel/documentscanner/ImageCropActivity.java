package team.clevel.documentscanner;

import e.b.c.i_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public class ImageCropActivity extends i_2 {
}
