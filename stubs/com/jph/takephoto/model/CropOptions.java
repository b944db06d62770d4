// Stand-in for TakePhoto (com.jph.takephoto), which no reachable registry serves.
// The app only declares fields of this type and never asks for cropping, so the class has no
// members.
package com.jph.takephoto.model;

public class CropOptions {
}
