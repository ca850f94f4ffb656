package com.ralravan.html.excel;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.util.IOUtils;

/**
 * Places an image on a sheet at a cell, in a size given in millimetres.
 */
public class AddDimensionedImage {
  /** Pixels per millimetre at the 96 dots per inch that sheets are drawn with. */
  private static final double PIXELS_PER_MM = 96 / 25.4;

  /**
   * Anchors the image's top left corner at the cell, such as "A18", and scales the image to
   * widthMM by heightMM. pictureType is one of Workbook.PICTURE_TYPE_*. The picture floats over
   * the cells, so rows and columns keep their size whatever resizeBehaviour asks.
   */
  public void addImageToSheet(String cellNumber, Sheet sheet, Drawing drawing, InputStream image,
      int pictureType, double widthMM, double heightMM, int resizeBehaviour) throws IOException {
    CellReference cell = new CellReference(cellNumber);
    int index = sheet.getWorkbook().addPicture(IOUtils.toByteArray(image), pictureType);
    ClientAnchor anchor = sheet.getWorkbook().getCreationHelper().createClientAnchor();
    anchor.setCol1(cell.getCol());
    anchor.setRow1(cell.getRow());
    Picture picture = drawing.createPicture(anchor, index);
    Dimension size = picture.getImageDimension();
    picture.resize(widthMM * PIXELS_PER_MM / size.getWidth(), heightMM * PIXELS_PER_MM / size.getHeight());
  }
}
