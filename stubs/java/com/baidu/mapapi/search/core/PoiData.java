// Part of the Baidu search SDK stand-in (no such class in the SDK): the place table that GeoCoder, SuggestionSearch
// and LocationClient answer from, read once from the classpath resource baidu_pois.tsv
// (name, address, city, district, lat, lng, tab-separated; lines starting with # are comments).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiData {
    /** Places farther than this from a point are not "nearby". */
    public static final double NEARBY_METRES = 2000;
    public static final int MAX_RESULTS = 10;

    private static List<Row> rows;

    public static final class Row {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final LatLng location;

        Row(String[] fields) {
            name = fields[0];
            address = fields[1];
            city = fields[2];
            district = fields[3];
            location = new LatLng(Double.parseDouble(fields[4]), Double.parseDouble(fields[5]));
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = location;
            return info;
        }
    }

    public static synchronized List<Row> rows() {
        if (rows == null) {
            List<Row> list = new ArrayList<Row>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PoiData.class.getClassLoader().getResourceAsStream("baidu_pois.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        list.add(new Row(line.split("\t")));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            rows = Collections.unmodifiableList(list);
        }
        return rows;
    }

    /** The places within NEARBY_METRES of the point, nearest first, at most MAX_RESULTS. */
    public static List<Row> nearby(final LatLng point) {
        List<Row> list = new ArrayList<Row>();
        for (Row row : rows()) {
            if (DistanceUtil.getDistance(point, row.location) <= NEARBY_METRES) {
                list.add(row);
            }
        }
        Collections.sort(list, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        return list.size() > MAX_RESULTS ? list.subList(0, MAX_RESULTS) : list;
    }
}
