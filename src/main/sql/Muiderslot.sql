-- The bundled database: the build turns this into the asset "Muiderslot" with sqlite3.
-- Media types: 0 text and audio, 1 photo, 2 highlight, 3 treasure. ZISMAINPOI 'P' marks the
-- steps of a route: its start POI first, then the steps, whose POI ids follow one another.
CREATE TABLE ZNL_POI (
    ZPOIID INTEGER PRIMARY KEY,
    ZTITLE VARCHAR,
    ZPOISHORTDESCRIPTION VARCHAR,
    ZPOIDESCRIPTION VARCHAR,
    ZICONNAME VARCHAR,
    ZIMAGENAME VARCHAR,
    ZTHUMBNAME VARCHAR,
    ZISROUTEPOI INTEGER,
    ZROUTEID INTEGER,
    ZXMAPPOS INTEGER,
    ZYMAPPOS INTEGER
);

CREATE TABLE ZNL_MEDIA (
    ZMEDIAID INTEGER PRIMARY KEY,
    ZPOIID INTEGER,
    ZROUTEID INTEGER,
    ZMEDIATYPE INTEGER,
    ZMEDIAFILENAME VARCHAR,
    ZIMAGEFILENAME VARCHAR,
    ZMEDIADESCRIPTION VARCHAR,
    ZMEDIASHORTDESCRIPTION VARCHAR,
    ZTITLE VARCHAR,
    ZISMAINPOI VARCHAR
);

-- Vesting map: ZPOIID below 8
INSERT INTO ZNL_POI VALUES (1, 'Vesting', 'De wallen rond het slot.', 'De vesting van Muiden met wallen en bastions.', 'vesting', 'Vestingwal.jpg', 'Vestingwal.jpg', 0, 0, 60, 40);
INSERT INTO ZNL_POI VALUES (2, 'Kassa', 'Hier koopt u uw kaartje.', 'De kassa bij de ingang van het terrein.', 'kassa', 'Kassa_089.jpg', 'Kassa_089.jpg', 0, 0, 300, 200);
INSERT INTO ZNL_POI VALUES (3, 'Valkerij', 'Roofvogels van dichtbij.', 'In de valkerij ziet u valken en uilen.', 'valkerij', 'Valkerij_006.jpg', 'Valkerij_006.jpg', 0, 0, 380, 100);

-- Kasteel map: ZPOIID 8 and up; 999 has no details
INSERT INTO ZNL_POI VALUES (8, 'Gidsroute', 'Een rondgang door het slot.', 'De gidsroute voert langs de mooiste zalen.', 'gids', 'Gidsroute.jpg', 'Gidsroute.jpg', 1, 1, 200, 150);
INSERT INTO ZNL_POI VALUES (9, 'Binnenplaats', 'Het hart van het slot.', 'De binnenplaats tussen de vier torens.', 'binnenplaats', 'Inside2.jpg', 'Inside2.jpg', 0, 0, 260, 230);
INSERT INTO ZNL_POI VALUES (999, 'Muiderslot', 'Het slot.', 'Het slot zelf.', 'kasteel', '', '', 0, 0, 100, 260);

INSERT INTO ZNL_MEDIA VALUES (1, 1, 0, 0, 'nl_vesting.mp3', '', 'Muiden werd een vesting.<br/>De wallen staan er nog.', 'De wallen rond het slot.', 'Vesting', '');
INSERT INTO ZNL_MEDIA VALUES (2, 1, 0, 1, '', 'Vestingwal.jpg', 'De vestingwal.', 'De vestingwal aan het water.', 'Vesting', '');
INSERT INTO ZNL_MEDIA VALUES (3, 2, 0, 0, 'nl_kassa.mp3', '', 'Welkom op het Muiderslot.', 'Hier koopt u uw kaartje.', 'Kassa', '');
INSERT INTO ZNL_MEDIA VALUES (4, 2, 0, 1, '', 'Kassa_089.jpg', 'De kassa.', 'De kassa bij de ingang.', 'Kassa', '');
INSERT INTO ZNL_MEDIA VALUES (5, 3, 0, 0, 'nl_valkerij.mp3', '', 'In de valkerij wonen valken en uilen.', 'Roofvogels van dichtbij.', 'Valkerij', '');
INSERT INTO ZNL_MEDIA VALUES (6, 3, 0, 1, '', 'Valkerij_006.jpg', 'Een valk.', 'Een valk op de hand.', 'Valkerij', '');
INSERT INTO ZNL_MEDIA VALUES (7, 9, 0, 0, 'nl_binnenplaats.mp3', '', 'De binnenplaats ligt tussen de vier torens.', 'Het hart van het slot.', 'Binnenplaats', '');
INSERT INTO ZNL_MEDIA VALUES (8, 9, 0, 1, '', 'Inside2.jpg', 'De binnenplaats.', 'De binnenplaats met de put.', 'Binnenplaats', '');

-- Route 1, the gidsroute: start POI 8, then the steps 11, 12 and 13
INSERT INTO ZNL_MEDIA VALUES (10, 8, 1, 0, 'nl_intro_gidsroute.mp3', '', 'De gidsroute voert u langs drie zalen.', 'Een rondgang door het slot.', 'Gidsroute', 'P');
INSERT INTO ZNL_MEDIA VALUES (11, 8, 1, 1, '', 'Gidsroute.jpg', 'De route.', 'De route door het slot.', 'Gidsroute', '');
INSERT INTO ZNL_MEDIA VALUES (20, 11, 1, 0, 'nl_ridderzaal.mp3', '', 'In de ridderzaal werd gefeest.<al/>Floris V was hier heer.', 'De grote zaal.', 'Ridderzaal', 'P');
INSERT INTO ZNL_MEDIA VALUES (21, 11, 1, 1, '', 'DSC0001.jpg', 'De ridderzaal.', 'De ridderzaal.<br/>Met de grote schouw.', 'Ridderzaal', '');
INSERT INTO ZNL_MEDIA VALUES (22, 11, 1, 1, '', 'DSC0003.jpg', 'Het plafond.', 'Het plafond van eikenhout.', 'Plafond', '');
INSERT INTO ZNL_MEDIA VALUES (23, 11, 1, 1, '', 'Muiderslot ruine.JPG', 'De ruine.', 'Het slot als ruine.', 'Ruine', '');
INSERT INTO ZNL_MEDIA VALUES (24, 11, 1, 2, '', 'Armor2.jpg', 'Een harnas.', 'Een harnas uit de wapenkamer.', 'Harnas', '');
INSERT INTO ZNL_MEDIA VALUES (25, 11, 1, 3, '', 'Duimschroeven.jpg', 'Duimschroeven.', 'Duimschroeven uit de kerker.', 'Duimschroeven', '');
INSERT INTO ZNL_MEDIA VALUES (30, 12, 1, 0, 'nl_slotkeuken.mp3', '', 'In de slotkeuken werd gekookt voor het hof.', 'De keuken.', 'Slotkeuken', 'P');
INSERT INTO ZNL_MEDIA VALUES (31, 12, 1, 1, '', '0_11_Wafelijzers_1.jpg', 'Wafelijzers.', 'Wafelijzers bij de haard.', 'Slotkeuken', '');
INSERT INTO ZNL_MEDIA VALUES (32, 12, 1, 1, '', '0_11_Schouw.jpg', 'De schouw.', 'De schouw van de keuken.', 'Schouw', '');
INSERT INTO ZNL_MEDIA VALUES (40, 13, 1, 0, 'nl_slotkapel.mp3', '', 'In de slotkapel werd gebeden.', 'De kapel.', 'Slotkapel', 'P');
INSERT INTO ZNL_MEDIA VALUES (41, 13, 1, 1, '', 'DSC0006.jpg', 'De kapel.', 'Het altaar in de kapel.', 'Slotkapel', '');
