package com.prirovio.playlet.entity;

import java.util.List;

/**
 * The drama filters, one list of choices per filter.
 */
public class VideoCategoryIndexInfo {
    public List<ClassifyLabel> category;
    public List<ClassifyLabel> finish_type;
    public List<ClassifyLabel> pay_type;
    public List<ClassifyLabel> word_type;
    public List<ClassifyLabel> sort_type;
}
