// Stand-in for com.quanotec.NChart.NChartCaption, part of the NChart 3D charting SDK (a commercial
// library that no registry serves): the chart's caption: a label placed as a block.
package com.quanotec.NChart;

public class NChartCaption extends NChartLabel {
    private NChartCaptionBlockAlignment blockAlignment = NChartCaptionBlockAlignment.TopCenter;

    public void setBlockAlignment(NChartCaptionBlockAlignment blockAlignment) {
        this.blockAlignment = blockAlignment;
    }
}
