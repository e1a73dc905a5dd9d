package com.prirovio.playlet.entity;

import java.util.List;

/**
 * The novel filters, one list of choices per filter.
 */
public class BookCategoryIndexInfo {
    public List<ClassifyLabel> category;
    public List<ClassifyLabel> finish_type;
    public List<ClassifyLabel> pay_type;
    public List<ClassifyLabel> word_type;
    public List<ClassifyLabel> sort_type;
}
