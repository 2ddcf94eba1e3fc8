/*
 * Holds a city-list response: a message, a success flag and an integer state wrapping a content
 * payload. It also nests a ContentDTO tree that splits cities into domestic and foreign groups,
 * each with a hot-city list and alphabetical groups.
 */
package com.talmeren.walkman.lding.entity;

import java.util.List;

public class CityRsp {

    public String message;

    public boolean success;

    public int  state;

    /**
     * Typed as CityListRsp rather than the ContentDTO declared below.
     */
    public CityListRsp content;


  /**
   * Non-static inner class, so creating one in Java code needs an enclosing CityRsp instance.
   */
  public class ContentDTO{

        public DomesticCitiesDTO domesticCities;
        public ForeignCitiesDTO foreignCities;

    public class ForeignCitiesDTO {

        public List<HotCityDTO> hotCity;
        public List<AlephGoupDTO> alephGoup;

        public class HotCityDTO {
            public String name;
            public String pinyin;
            public String scenicNum;
            public Double lat;
            public Double lng;
        }

        /**
         * Groups the cities whose names share firstLetter.
         */
        public class AlephGoupDTO {
            public String firstLetter;
            public List<CitysDTO> citys;

            public class CitysDTO {
                public String name;
                public String pinyin;
                public String scenicNum;
                public Double lat;
                public Double lng;
            }
        }
    }

    /**
     * Repeats the foreign branch field for field, but its nested classes are distinct types, so a
     * list from one branch cannot be assigned to the other.
     */
    public class DomesticCitiesDTO {

        public List<HotCityDTO> hotCity;
        public List<AlephGoupDTO> alephGoup;

        public class HotCityDTO {
            public String name;
            public String pinyin;
            public String scenicNum;
            public Double lat;
            public Double lng;
        }

        public class AlephGoupDTO {
            public String firstLetter;
            public List<CitysDTO> citys;

            public class CitysDTO {
                public String name;
                public String pinyin;
                public String scenicNum;
                public Double lat;
                public Double lng;
            }
        }
    }
    }


}
