/*
 * Picks a random page from 1 to 80 while avoiding recent picks, kept as a comma-separated string
 * under recent_pages in a private preferences file so the history outlasts each instance. Every
 * nextPage call parses that string, drops listed pages from the candidates, picks one, appends it,
 * trims the oldest entry past ten and saves the list back.
 */
package com.velrelin.sp.core.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 智能页号选择器 - 避开最近使用过的页号
 */

public final class SmartPagePicker {
    public final SharedPreferences prefs;
    public final Random random;
    
    public SmartPagePicker(Context context) {
        prefs = context.getSharedPreferences("smart_page_picker", Context.MODE_PRIVATE);      
        random = new Random();
    }
    
    public int nextPage() {
        // 读取最近使用的页号
        String recentPagesStr = prefs.getString("recent_pages", "");
        List<Integer> recentPages = new ArrayList<>();
        
        // 解析最近页号字符串
        if (!recentPagesStr.isEmpty()) {
            // Pieces that fail to parse are skipped; numbers outside 1 to 80 are kept but exclude
            // nothing.
            for (String pageStr : recentPagesStr.split(",")) {
                try {
                    recentPages.add(Integer.parseInt(pageStr));
                } catch (NumberFormatException e) {
                    // 忽略无效的数字
                }
            }
        }
        
        // 生成候选页号列表
        List<Integer> candidates;
        List<Integer> mainCandidates = new ArrayList<>();
        for (int i = 1; i <= 80; i++) {
          mainCandidates.add(i);
        }
        candidates = new ArrayList<>(mainCandidates);
        
        // 从候选页号中排除最近使用的页号
        candidates.removeAll(recentPages);
        
        int selectedPage;
        
        // 如果候选列表为空（所有页号都在最近使用过），则重置候选列表
        if (candidates.isEmpty()) {
            // Reached only when the history covers all 80 pages; then any page may repeat.
            candidates = new ArrayList<>(mainCandidates);
        }
        
        // 随机选择一个页号
        selectedPage = candidates.get(random.nextInt(candidates.size()));

        // 更新最近使用的页号列表
        recentPages.add(selectedPage);
        
        // 限制最近使用页号列表的长度
        int MAX_RECENT_PAGES = 10;
        if (recentPages.size() > MAX_RECENT_PAGES) {
            // Drops just the one oldest entry: ten stored plus the new pick gives eleven, trimmed
            // back to ten.
            recentPages.remove(0);
        }
        
        // 保存最近使用的页号列表
        saveRecentPages(recentPages);
        
        return selectedPage;
    }
    
    private void saveRecentPages(List<Integer> recentPages) {
        StringBuilder sb = new StringBuilder();
        for (int page : recentPages) {
            // Commas go only between entries, matching the split used when reading.
            if (sb.length() > 0) sb.append(",");
            sb.append(page);
        }
        // apply saves asynchronously.
        prefs.edit().putString("recent_pages", sb.toString()).apply();
    }
}
