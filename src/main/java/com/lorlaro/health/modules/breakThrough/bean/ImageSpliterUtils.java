package com.lorlaro.health.modules.breakThrough.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a picture into a grid of pieces for the puzzle questions.
 */
public class ImageSpliterUtils {

    /**
     * Splits bitmap into column x row equal cells and scales each cell to pieceWidth x
     * pieceHeight pixels (truncated, at least 1). Pieces are listed row by row from the top left,
     * so piece i is at row i / column and column i % column, with index i. Pixels left over when
     * the size does not divide evenly fall off the right and bottom edges.
     */
    public static List<ImagePiece> splitImage(Bitmap bitmap, int column, int row, float pieceWidth, float pieceHeight) {
        List<ImagePiece> pieces = new ArrayList<>(column * row);
        int cellWidth = bitmap.getWidth() / column;
        int cellHeight = bitmap.getHeight() / row;
        int outWidth = Math.max(1, (int) pieceWidth);
        int outHeight = Math.max(1, (int) pieceHeight);
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                Bitmap cell = Bitmap.createBitmap(bitmap, j * cellWidth, i * cellHeight, cellWidth, cellHeight);
                if (cell.getWidth() != outWidth || cell.getHeight() != outHeight) {
                    Bitmap scaled = Bitmap.createScaledBitmap(cell, outWidth, outHeight, true);
                    if (scaled != cell) {
                        cell.recycle();
                    }
                    cell = scaled;
                }
                pieces.add(new ImagePiece(i * column + j, cell));
            }
        }
        return pieces;
    }
}
