/*
 * Nested beans for a weather reply; every list and string is null until filled, and nothing here
 * checks sizes.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

/**
 * Weather reply: results[].weather_data[], one item per day.
 */
public class WeatherEntity {
    /**
     * Example: the first day's text is getResults().get(0).getWeather_data().get(0).getWeather(),
     * which needs both lists to be non-null and non-empty.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        private List<WeatherDataBean> weather_data;

        public List<WeatherDataBean> getWeather_data() {
            return weather_data;
        }

        public void setWeather_data(List<WeatherDataBean> weather_data) {
            this.weather_data = weather_data;
        }

        /**
         * Each day keeps its date and weather as text and its two picture URLs as strings; none of
         * them is parsed here.
         */
        public static class WeatherDataBean {
            private String date;
            /**
             * There are separate picture URLs for day and night; nothing here chooses between
             * them.
             */
            private String dayPictureUrl;
            private String nightPictureUrl;
            private String weather;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDayPictureUrl() {
                return dayPictureUrl;
            }

            public void setDayPictureUrl(String dayPictureUrl) {
                this.dayPictureUrl = dayPictureUrl;
            }

            public String getNightPictureUrl() {
                return nightPictureUrl;
            }

            public void setNightPictureUrl(String nightPictureUrl) {
                this.nightPictureUrl = nightPictureUrl;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }
        }
    }
}
