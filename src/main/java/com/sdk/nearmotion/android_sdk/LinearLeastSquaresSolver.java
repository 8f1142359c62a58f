package com.sdk.nearmotion.android_sdk;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.linear.RealVector;

/**
 * Linearizes trilateration by subtracting the first anchor's sphere equation from the others. The
 * resulting system is then solved by least squares using QR.
 */
public class LinearLeastSquaresSolver {

    protected final TrilaterationFunction function;

    /**
     * Constructs a linear least squares solver
     * @param function to be minimized
     */
    public LinearLeastSquaresSolver(TrilaterationFunction function) {
        this.function = function;
    }

    /**
     * Solves function for parameter point vector
     * @param debug output messages if true, otherwise no.
     * @return inferred values for parameter point vector
     */
    public RealVector solve(boolean debug) {

        // Fetch dimensions
        int nFrames = function.getPositions().length;
        // There must be at least one position. There are nFrames - 1 equations, so nDim + 1
        // anchors are needed for a full-rank system.
        int nDim = function.getPositions()[0].length;

        // Fill matrix 'a' is such a way that obtains linear equations: a * y = b
        // using arrays because they are easily converted
        // to a matrix using the class Array2DRowRealMatrix
        double a[][] = new double[nFrames-1][nDim];
        // Row i-1 holds p_i - p_0.
        for (int i = 1; i < nFrames; i++) {
            double[] coefficients = new double[nDim];
            for (int j = 0; j < nDim; j++) {
                coefficients[j] = function.getPositions()[i][j] - function.getPositions()[0][j];
            }
            a[i-1] = coefficients;
        }

        if (debug) System.out.println(new Array2DRowRealMatrix(a));

        // Fill vector 'b' observed distances
        double distnot = function.getDistances()[0] * function.getDistances()[0];
        double b[] = new double[nFrames-1];
        for (int i = 1; i < nFrames; i++) {
            double distn = function.getDistances()[i] * function.getDistances()[i];
            double dnq = 0;
            for (int j = 0; j < nDim; j++) {
                dnq += (function.getPositions()[i][j]-function.getPositions()[0][j])
                        * (function.getPositions()[i][j]-function.getPositions()[0][j]);
            }
            // b = (d0² - di² + |pi - p0|²) / 2. With p0=(0,0), p1=(4,0), d0=3 and d1=1, b = (9 - 1
            // + 16) / 2 = 12, and 4x = 12 gives x = 3 relative to p0.
            b[i-1] = (distnot - distn + dnq) * 0.5f; //"* 0.5" <=> "/ 2"
        }
        if (debug) System.out.println(new ArrayRealVector(b));

        // Solve Least Squares => AX = B
        Array2DRowRealMatrix matrixA = new Array2DRowRealMatrix(a, false);
        ArrayRealVector vectorB = new ArrayRealVector(b, false);
        DecompositionSolver solver = new QRDecomposition(matrixA).getSolver();
        RealVector vectorX;
        // A rank-deficient system, such as collinear anchors in 2D, gives a zero offset. The
        // result is then the first anchor's position.
        if(!solver.isNonSingular()){
            vectorX=new ArrayRealVector(new double[nDim]);
        }else {
            vectorX = solver.solve(vectorB);
        }
        // Translate solution back to original reference frame
        return vectorX.add(new ArrayRealVector(function.getPositions()[0]));
    }

    /**
     * Solves function for parameter point vector
     * @return inferred values for parameter point vector
     */
    public RealVector solve() {
        return solve(false);
    }

}
